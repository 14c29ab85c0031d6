package tortebex.games.onetdeluxe;

public class hard extends android.app.Activity {
public static hard mostCurrent;
public static String _gamemode = "";
public static Class<?> getObject() {
return hard.class;
}
public static String  _process_globals() throws Exception{
_gamemode = "";
return "";
}
}
