package tortebex.games.onetdeluxe;

import anywheresoftware.b4a.BA;

/**
 * Class module of the game flow that normal and hard share: board, level, score, clock, sounds and
 * tile views. Each screen makes one in Activity_Create with its board size, its store, its mode
 * suffix and its board types, and hands its events (tiles, timer, OK, back, pause, resume) to it:
 * the tiles and the timer raise their events in the screen's module.
 */
public class game {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _gamemode = "";
public int _cols = 0;
public int _rows = 0;
public int _pictures = 0;
public int _gametime = 0;
public int _leveltime = 0;
public keyvaluestore _store = null;
public String _suffix = "";
public int[] _boardtypes = null;
public String _theme = "";
/**
 * The cells are laid out as gameboard describes: row by row, 0 for empty, 1 to _pictures for a
 * picture.
 */
public int[] _board = null;
public int _level = 0;
public int _score = 0;
public int _timeleft = 0;
/**
 * -1 means no tile is selected.
 */
public int _selected = 0;
public int _tilesize = 0;
public anywheresoftware.b4a.objects.Timer _gametmr = null;
public anywheresoftware.b4a.audio.SoundPoolWrapper _soundpool = null;
public int _clicksoundid = 0;
public int _musicid = 0;
/**
 * 0 means the music has not started on the current sound pool. _tick keeps trying until Play
 * returns a stream.
 */
public int _musicstream = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.LabelWrapper _levellbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _scorelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _timelbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _boardpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _namepnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nametxt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _tiles = null;
public android.graphics.Bitmap[] _pictureimgs = null;
public tortebex.games.onetdeluxe.main _main = null;
public tortebex.games.onetdeluxe.scoreboard _scoreboard = null;
public tortebex.games.onetdeluxe.gameboard _gameboard = null;
/**
 * One tile view a cell, as large as the board panel allows, centred. A level and score saved in
 * the store are resumed; without one the game starts at level 1. The board types are those of
 * challenge, leisure and time mode; ba is the screen's activity BA.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.LabelWrapper _levellbl,anywheresoftware.b4a.objects.LabelWrapper _scorelbl,anywheresoftware.b4a.objects.LabelWrapper _timelbl,anywheresoftware.b4a.objects.PanelWrapper _boardpnl,anywheresoftware.b4a.objects.PanelWrapper _namepnl,anywheresoftware.b4a.objects.EditTextWrapper _nametxt,String _gamemode,int _cols,int _rows,keyvaluestore _store,String _suffix,int[] _boardtypes) throws Exception{
int _r = 0;
int _c = 0;
int _i = 0;
ba = _ba;
this._activity = _activity;
this._levellbl = _levellbl;
this._scorelbl = _scorelbl;
this._timelbl = _timelbl;
this._boardpnl = _boardpnl;
this._namepnl = _namepnl;
this._nametxt = _nametxt;
this._gamemode = _gamemode;
this._cols = _cols;
this._rows = _rows;
this._store = _store;
this._suffix = _suffix;
this._boardtypes = _boardtypes;
_pictures = (int) (10);
_gametime = (int) (300);
_leveltime = (int) (180);
// _fill writes pairs, so cols x rows must be even. For example, 8 x 10 gives 80 cells, which is 40
// pairs.
_board = new int[(int) (_cols*_rows)];
_gametmr = new anywheresoftware.b4a.objects.Timer();
_soundpool = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backimg.png",_activity.getWidth(),_activity.getHeight()).getObject()));
_theme = BA.ObjectToString(_main._datastore._get("theme"));
_gametmr.Initialize(ba.processBA,"gametmr",(long) (1000));
// The tile size is the width share, shrunk to the height share if the rows would overflow. For a
// 400 x 450 panel with 8 x 10 cells, 400/8 = 50, but 50*10 = 500 > 450, so the size becomes 45.
_tilesize = (int) (_boardpnl.getWidth()/(double)_cols);
if (_tilesize*_rows>_boardpnl.getHeight()) { 
_tilesize = (int) (_boardpnl.getHeight()/(double)_rows);
 };
//each picture of the theme is loaded once, at the tiles' size
_pictureimgs = new android.graphics.Bitmap[(int) (_pictures+1)];
for (_i = (int) (1); _i <= _pictures; _i++) {
_pictureimgs[_i] = (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_theme+BA.NumberToString(_i)+".png",_tilesize,_tilesize).getObject());
}
_tiles = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (_cols*_rows)];
{
final int step1 = 1;
final int limit1 = (int) (_rows-1);
_r = (int) (0) ;
for (;_r <= limit1 ;_r = _r + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (_cols-1);
_c = (int) (0) ;
for (;_c <= limit2 ;_c = _c + step2 ) {
_i = (int) (_r*_cols+_c);
_tiles[_i] = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tiles[_i].Initialize(ba,"tile");
// The tag is the cell index, which _tileclick reads back to find the cell.
_tiles[_i].setTag((Object)(_i));
// The x offset centres the grid across the panel, and the rows start at the top. With 45 px tiles
// on 400 px, the offset is (400-360)/2 = 20.
_boardpnl.AddView((android.view.View)(_tiles[_i].getObject()),(int) ((_boardpnl.getWidth()-_cols*_tilesize)/(double)2+_c*_tilesize),(int) (_r*_tilesize),_tilesize,_tilesize);
 }
};
 }
};
if (_store._containskey("level")) { 
// Stored values are parsed as doubles from their text, so both "3" and "3.0" read as 3.
_level = (int) (Double.parseDouble(BA.ObjectToString(_store._get("level"))));
_score = (int) (Double.parseDouble(BA.ObjectToString(_store._get("score"))));
 }else {
_level = (int) (1);
_score = (int) (0);
 };
//time mode has one countdown for the whole game, challenge mode one a level
if (_gamemode.equals("timemode")) { 
// A loaded game in time mode gets the full 300 s again, because only level and score are stored.
_timeleft = _gametime;
 };
_timelbl.setVisible(anywheresoftware.b4a.keywords.Common.Not(_gamemode.equals("leisuremode")));
// This must come last: _startlevel uses the board, the tiles, the pictures and the timer mode set
// above.
_startlevel();
return "";
}
/**
 * Back saves the game and returns to the menu; during the name entry after game over it does
 * nothing.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_namepnl.getVisible()) { 
// Returning true consumes the key, so the activity stays open while a name is entered.
return anywheresoftware.b4a.keywords.Common.True;
 };
_save();
// This is set before StartActivity so main already sees it when it starts.
_main._splashshown = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,"main");
_activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_activity.Finish();
 };
// Returning false leaves other keys to the default handling.
return false;
}
public String  _pause() throws Exception{
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The pool is released on pause and rebuilt on resume, so the sounds only exist between resume and
// pause.
_soundpool.Release();
return "";
}
public String  _resume() throws Exception{
// Two streams let the click play over the looping music.
_soundpool.Initialize((int) (2));
_clicksoundid = _soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"klik.wav");
_musicid = _soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"music.wav");
// The old stream belonged to the released pool, so this reset lets _tick start the music on the
// new one.
_musicstream = (int) (0);
// After game over the name panel is showing, and the clock must stay stopped.
if (anywheresoftware.b4a.keywords.Common.Not(_namepnl.getVisible())) { 
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _gameover() throws Exception{
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Without a saved level and score, the next game starts at level 1 with a score of 0.
_store._remove("level");
_store._remove("score");
_namepnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_namepnl.BringToFront();
return "";
}
/**
 * Ticks every second. The music sample loads in the background, so the music starts on the first
 * tick that finds it ready.
 */
public String  _tick() throws Exception{
// SoundPool.Play returns 0 while the sample is not ready, so this retries every tick. A loop of -1
// repeats the music until it is stopped.
if (_musicstream==0 && anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini").equals("on")) { 
_musicstream = _soundpool.Play(_musicid,(float) (0.5),(float) (0.5),(int) (1),(int) (-1),(float) (1));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_gamemode.equals("leisuremode"))) { 
_timeleft = (int) (_timeleft-1);
_showstatus();
// _gameover stops the timer, so this fires only once.
if (_timeleft<=0) { 
_gameover();
 };
 };
return "";
}
/**
 * An empty name is refused. The name, the score and the board type go to the scoreboard, which
 * enters them on its local board.
 */
public String  _nameok() throws Exception{
// A name of only spaces counts as empty.
if (_nametxt.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter your name!"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_scoreboard._pendingname = _nametxt.getText().trim();
_scoreboard._pendingscore = _score;
// The mode must be one of the three names. Its position picks the board type, so timemode picks
// _boardtypes[2].
_scoreboard._boardtype = _boardtypes[BA.switchObjectToInt(_gamemode,"challengemode","leisuremode","timemode")];
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_scoreboard.getObject()));
_activity.Finish();
return "";
}
/**
 * Level, score and (challenge and time modes) minutes and seconds left.
 */
public String  _showstatus() throws Exception{
_levellbl.setText(BA.ObjectToCharSequence("Level "+BA.NumberToString(_level)));
_scorelbl.setText(BA.ObjectToCharSequence("Score "+BA.NumberToString(_score)));
// The time shows as minutes and two-digit seconds, so 125 s shows as "Time 2:05".
_timelbl.setText(BA.ObjectToCharSequence("Time "+BA.NumberToString((int) ((_timeleft-_timeleft%60)/(double)60))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_timeleft%60,(int) (2),(int) (0))));
return "";
}
public String  _showtile(int _i) throws Exception{
if (_board[_i]==0) { 
_tiles[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
// The transparent colour also clears any selection highlight on this tile.
_tiles[_i].setBitmap(_pictureimgs[_board[_i]]);
_tiles[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_tiles[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * A new board of random pairs for the current level. A board dealt with no joinable pair ends the
 * game.
 */
public String  _startlevel() throws Exception{
int _i = 0;
_gameboard._fill(ba,_board,_pictures);
// The old selection may point at a cell of the previous board.
_selected = (int) (-1);
if (_gamemode.equals("challengemode")) { 
_timeleft = _leveltime;
 };
{
final int step1 = 1;
final int limit1 = (int) (_board.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_showtile(_i);
 }
};
_showstatus();
// A freshly dealt board can have no joinable pair, and then the game ends at once.
if (anywheresoftware.b4a.keywords.Common.Not(_gameboard._anyjoinable(ba,_board,_cols,_rows))) { 
_gameover();
 };
return "";
}
/**
 * Level and score go to this screen's store; the mode goes encrypted to the data store, where the
 * menu's Load Game reads it: chal, leis or time, then the screen's suffix (n for normal, h for
 * hard).
 */
public String  _save() throws Exception{
_store._put("level",(Object)(_level));
_store._put("score",(Object)(_score));
// The first four letters of the mode plus the suffix make the saved value: "chal", "leis" or
// "time", then n or h. Hard time mode gives "timeh".
_main._datastore._putencrypted("mode",(Object)(_gamemode.substring((int) (0),(int) (4))+_suffix),"store-password-placeholder");
return "";
}
/**
 * A tap on a second tile with the same picture removes both when a line of at most two turns joins
 * them; otherwise the tapped tile becomes the selected one. A cleared board starts the next level;
 * a board with no joinable pair left ends the game.
 */
public String  _tileclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The tag holds the cell index set in _initialize.
_i = (int) (Double.parseDouble(BA.ObjectToString(_iv.getTag())));
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// _canjoin is false for the same cell, so tapping the selected tile again only reselects it.
if (_selected!=-1 && _gameboard._canjoin(ba,_board,_cols,_rows,_selected,_i)) { 
_board[_selected] = (int) (0);
_board[_i] = (int) (0);
_showtile(_selected);
_showtile(_i);
_selected = (int) (-1);
_score = (int) (_score+10);
_showstatus();
if (_gameboard._iscleared(ba,_board)) { 
_level = (int) (_level+1);
// The save comes after the increment, so a reload starts at the new level.
_save();
_startlevel();
 }else if(anywheresoftware.b4a.keywords.Common.Not(_gameboard._anyjoinable(ba,_board,_cols,_rows))) { 
_gameover();
 };
 }else {
if (_selected!=-1) { 
// This removes the highlight from the previously selected tile.
_tiles[_selected].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 };
_selected = _i;
_tiles[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (235),(int) (59)));
 };
return "";
}
}
