package tortebex.games.onetdeluxe;

import anywheresoftware.b4a.BA;

/**
 * Code module of SQLite helpers: column types, table creation and queries that return rows as
 * String arrays.
 */
public class dbutils {
/**
 * Both are empty until _process_globals runs, so callers must not read them before that.
 */
public static String _db_text = "";
public static String _db_integer = "";
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
return "";
}
/**
 * Creates the table, if it does not exist yet, with the fields of the map (name to type). The
 * primary key may be empty.
 */
public static String  _createtable(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder();
// The brackets quote the table and column names, so names with spaces or SQL keywords still work.
_sb.append("CREATE TABLE IF NOT EXISTS [").append(_tablename).append("] (");
for (java.util.Map.Entry<Object, Object> _field : _fieldsandtypes.getObject().entrySet()) {
// A separator goes before every field except the first, since the builder ends in '(' only before
// the first. For example, a TEXT and b INTEGER give "([a] TEXT, [b] INTEGER)". Field order follows
// the map's iteration order.
if (_sb.charAt(_sb.length()-1)!='(') { 
_sb.append(", ");
 };
_sb.append("[").append(BA.ObjectToString(_field.getKey())).append("] ").append(BA.ObjectToString(_field.getValue()));
// Only a field whose name equals the key exactly gets PRIMARY KEY. If no field matches, the table
// has no primary key.
if (BA.ObjectToString(_field.getKey()).equals(_primarykey)) { 
_sb.append(" PRIMARY KEY");
 };
}
_sb.append(")");
_sql.ExecNonQuery(_sb.toString());
return "";
}
/**
 * Runs the query with the args bound as parameters (args may be Null) and returns a List of String
 * arrays, one a row. A limit of 0 returns all rows.
 */
public static anywheresoftware.b4a.objects.collections.List  _querylist(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.List _table = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_stringargs== null) { 
_cur.setObject((android.database.Cursor)(_sql.ExecQuery(_query)));
 }else {
_cur.setObject((android.database.Cursor)(_sql.ExecQuery2(_query,_stringargs)));
 };
_table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
// A limit of 0 or below reads every row. A limit above the row count stops at the row count, so a
// limit of 5 on 3 rows gives 3 rows.
for (int _row = 0; _row < _cur.getRowCount() && (_limit<=0 || _row < _limit); _row++) {
_cur.setPosition(_row);
String[] _values = new String[_cur.getColumnCount()];
for (int _col = 0; _col < _values.length; _col++) {
// Every column is read as a String, whatever its SQLite type.
_values[_col] = _cur.GetString2(_col);
}
_table.Add((Object)(_values));
}
_cur.Close();
return _table;
}
}
