package tortebex.games.onetdeluxe;

public class normal extends android.app.Activity {
public static normal mostCurrent;
public static String _gamemode = "";
public static Class<?> getObject() {
return normal.class;
}
public static String  _process_globals() throws Exception{
_gamemode = "";
return "";
}
}
