/*
 * Keeps text values under text keys in a single SQLite table named main, opened by _initialize.
 * Every other method uses _sql1, so _initialize must run first. _put stores the value's string
 * form with INSERT OR REPLACE, so a key holds at most one value, and _get reads it back or returns
 * null. _putencrypted encrypts with AES-CBC under a random 16-byte IV, puts the IV in front of the
 * ciphertext and stores the result as Base64 through _put. _getencrypted reverses those steps.
 */
package tortebex.games.onetdeluxe;

import anywheresoftware.b4a.BA;

/**
 * Values kept under keys in an SQLite store file in the given folder, so that they outlive the
 * activity. Values are kept as text; an encrypted value is AES-encrypted under a key made from the
 * password and kept as Base64 text.
 */
public class keyvaluestore {
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
// Calling _initialize again closes the earlier database before it opens the new file.
if (_sql1!= null) { 
_sql1.Close();
 };
_sql1 = new anywheresoftware.b4a.sql.SQL();
// True lets SQL create the file when it does not exist yet.
_sql1.Initialize(_dir,_filename,anywheresoftware.b4a.keywords.Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
// Any value goes in as its string form, so _get always hands back a String and never the original
// type.
_sql1.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key),(Object)(BA.ObjectToString(_value))}));
return "";
}
public Object  _get(String _key) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
Object _value = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key})));
// A missing key leaves _value null, and _containskey depends on that.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_value = (Object)(_c.GetString2((int) (0)));
 };
_c.Close();
return _value;
}
public boolean  _containskey(String _key) throws Exception{
return _get(_key)!= null;
}
public String  _remove(String _key) throws Exception{
_sql1.ExecNonQuery2("DELETE FROM main WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
return "";
}
public String  _putencrypted(String _key,Object _value,String _password) throws Exception{
byte[] _iv = new byte[16];
// A fresh IV on each call means the same value under the same password gives different stored text
// each time.
new java.security.SecureRandom().nextBytes(_iv);
byte[] _data = _cipher(javax.crypto.Cipher.ENCRYPT_MODE,_password,_iv).doFinal(BA.ObjectToString(_value).getBytes("UTF8"));
byte[] _all = new byte[_iv.length+_data.length];
System.arraycopy(_iv,0,_all,0,_iv.length);
System.arraycopy(_data,0,_all,_iv.length,_data.length);
// With NO_WRAP the Base64 stays on one line, and _getencrypted decodes with the same flag.
_put(_key,(Object)(android.util.Base64.encodeToString(_all,android.util.Base64.NO_WRAP)));
return "";
}
public Object  _getencrypted(String _key,String _password) throws Exception{
Object _stored = _get(_key);
if (_stored== null) { 
return null;
 };
byte[] _all = android.util.Base64.decode(BA.ObjectToString(_stored),android.util.Base64.NO_WRAP);
// The first 16 bytes are the IV that _putencrypted wrote. doFinal then decrypts the rest, starting
// at offset 16 for length minus 16 bytes.
javax.crypto.Cipher _c = _cipher(javax.crypto.Cipher.DECRYPT_MODE,_password,java.util.Arrays.copyOf(_all,16));
return (Object)(new String(_c.doFinal(_all,16,_all.length-16),"UTF8"));
}
private static javax.crypto.Cipher  _cipher(int _mode,String _password,byte[] _iv) throws Exception{
// The AES key is the 32-byte SHA-256 digest of the UTF-8 password, so AES-256 is used and the same
// password always gives the same key.
byte[] _key = java.security.MessageDigest.getInstance("SHA-256").digest(_password.getBytes("UTF8"));
javax.crypto.Cipher _c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
_c.init(_mode,new javax.crypto.spec.SecretKeySpec(_key,"AES"),new javax.crypto.spec.IvParameterSpec(_iv));
return _c;
}
}
