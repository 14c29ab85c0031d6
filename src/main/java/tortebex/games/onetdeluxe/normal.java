package tortebex.games.onetdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class normal extends Activity implements B4AActivity{
	public static normal mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.normal");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (normal).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.normal");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortebex.games.onetdeluxe.normal", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (normal) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (normal) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
       if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                            }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return normal.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
        		HandleKeyDelayed hk = new HandleKeyDelayed();
        		hk.kc = keyCode;
        		BA.handler.post(hk);
        		return true;
        	}
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
     		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    			if (res == null || res == true)
                    return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (normal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (normal) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
    	
         try {
                    Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
	     			cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            }
            catch (Exception e) {
                 throw new RuntimeException(e);
            }
    }

    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            //if res == null, it means that the event wasn't called
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _gamemode = "";
public static int _cols = 0;
public static int _rows = 0;
public static int _pictures = 0;
public static int _gametime = 0;
public static int _leveltime = 0;
public static keyvaluestore _store = null;
public static String _theme = "";
public static int[] _board = null;
public static int _level = 0;
public static int _score = 0;
public static int _timeleft = 0;
public static int _selected = 0;
public static int _tilesize = 0;
public static anywheresoftware.b4a.objects.Timer _gametmr = null;
public static anywheresoftware.b4a.audio.SoundPoolWrapper _soundpool = null;
public static int _clicksoundid = 0;
public static int _musicid = 0;
public static int _musicstream = 0;
public anywheresoftware.b4a.objects.LabelWrapper _levellbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _scorelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _timelbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _boardpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _namepnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nametxt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _tiles = null;
public tortebex.games.onetdeluxe.main _main = null;
public tortebex.games.onetdeluxe.scoreboard _scoreboard = null;
public tortebex.games.onetdeluxe.gameboard _gameboard = null;
/**
 * One tile view a cell, as large as the board panel allows, centred. A level and score saved in
 * the store are resumed; without one the game starts at level 1.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _r = 0;
int _c = 0;
int _i = 0;
mostCurrent._activity.LoadLayout("game",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backimg.png",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
_store = mostCurrent._main._datastore;
_theme = BA.ObjectToString(mostCurrent._main._datastore._get("theme"));
_gametmr.Initialize(processBA,"gametmr",(long) (1000));
_tilesize = (int) (mostCurrent._boardpnl.getWidth()/(double)_cols);
if (_tilesize*_rows>mostCurrent._boardpnl.getHeight()) { 
_tilesize = (int) (mostCurrent._boardpnl.getHeight()/(double)_rows);
 };
mostCurrent._tiles = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (_cols*_rows)];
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
mostCurrent._tiles[_i] = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._tiles[_i].Initialize(mostCurrent.activityBA,"tile");
mostCurrent._tiles[_i].setTag((Object)(_i));
mostCurrent._boardpnl.AddView((android.view.View)(mostCurrent._tiles[_i].getObject()),(int) ((mostCurrent._boardpnl.getWidth()-_cols*_tilesize)/(double)2+_c*_tilesize),(int) (_r*_tilesize),_tilesize,_tilesize);
 }
};
 }
};
if (_store._containskey("level")) { 
_level = (int) (Double.parseDouble(BA.ObjectToString(_store._get("level"))));
_score = (int) (Double.parseDouble(BA.ObjectToString(_store._get("score"))));
 }else {
_level = (int) (1);
_score = (int) (0);
 };
//time mode has one countdown for the whole game, challenge mode one a level
if (_gamemode.equals("timemode")) { 
_timeleft = _gametime;
 };
mostCurrent._timelbl.setVisible(anywheresoftware.b4a.keywords.Common.Not(_gamemode.equals("leisuremode")));
_startlevel();
return "";
}
/**
 * Back saves the game and returns to the menu; during the name entry after game over it does
 * nothing.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._namepnl.getVisible()) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
_save();
mostCurrent._main._splashshown = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"main");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_soundpool.Release();
return "";
}
public static String  _activity_resume() throws Exception{
_soundpool.Initialize((int) (2));
_clicksoundid = _soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"klik.wav");
_musicid = _soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"music.wav");
_musicstream = (int) (0);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._namepnl.getVisible())) { 
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _gameover() throws Exception{
_gametmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_store._remove("level");
_store._remove("score");
mostCurrent._namepnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._namepnl.BringToFront();
return "";
}
/**
 * Ticks every second. The music sample loads in the background, so the music starts on the first
 * tick that finds it ready.
 */
public static String  _gametmr_tick() throws Exception{
if (_musicstream==0 && anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini").equals("on")) { 
_musicstream = _soundpool.Play(_musicid,(float) (0.5),(float) (0.5),(int) (1),(int) (-1),(float) (1));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_gamemode.equals("leisuremode"))) { 
_timeleft = (int) (_timeleft-1);
_showstatus();
if (_timeleft<=0) { 
_gameover();
 };
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._levellbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scorelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._boardpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._namepnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._nametxt = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
//the panel takes the clicks so that the tiles under it get none
public static String  _namepnl_click() throws Exception{
return "";
}
/**
 * An empty name is refused. The name, the score and the board type go to the scoreboard, which
 * enters them on its local board.
 */
public static String  _okbtn_click() throws Exception{
if (mostCurrent._nametxt.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter your name!"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
mostCurrent._scoreboard._pendingname = mostCurrent._nametxt.getText().trim();
mostCurrent._scoreboard._pendingscore = _score;
switch (BA.switchObjectToInt(_gamemode,"challengemode","leisuremode","timemode")) {
case 0: {
mostCurrent._scoreboard._boardtype = (int) (1);
 break; }
case 1: {
mostCurrent._scoreboard._boardtype = (int) (11);
 break; }
case 2: {
mostCurrent._scoreboard._boardtype = (int) (111);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._scoreboard.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
_gamemode = "";
_cols = (int) (6);
_rows = (int) (8);
_pictures = (int) (10);
_gametime = (int) (300);
_leveltime = (int) (180);
_store = new keyvaluestore();
_theme = "";
_board = new int[(int) (_cols*_rows)];
_level = (int) (0);
_score = (int) (0);
_timeleft = (int) (0);
_selected = (int) (0);
_tilesize = (int) (0);
_gametmr = new anywheresoftware.b4a.objects.Timer();
_soundpool = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_clicksoundid = (int) (0);
_musicid = (int) (0);
_musicstream = (int) (0);
return "";
}
/**
 * Level, score and (challenge and time modes) minutes and seconds left.
 */
public static String  _showstatus() throws Exception{
mostCurrent._levellbl.setText(BA.ObjectToCharSequence("Level "+BA.NumberToString(_level)));
mostCurrent._scorelbl.setText(BA.ObjectToCharSequence("Score "+BA.NumberToString(_score)));
mostCurrent._timelbl.setText(BA.ObjectToCharSequence("Time "+BA.NumberToString((int) ((_timeleft-_timeleft%60)/(double)60))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_timeleft%60,(int) (2),(int) (0))));
return "";
}
public static String  _showtile(int _i) throws Exception{
if (_board[_i]==0) { 
mostCurrent._tiles[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._tiles[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_theme+BA.NumberToString(_board[_i])+".png",_tilesize,_tilesize).getObject()));
mostCurrent._tiles[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._tiles[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * A new board of random pairs for the current level.
 */
public static String  _startlevel() throws Exception{
int _i = 0;
mostCurrent._gameboard._fill(mostCurrent.activityBA,_board,_pictures);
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
return "";
}
/**
 * Level and score go to this screen's store; the mode goes encrypted to the data store, where the
 * menu's Load Game reads it: chal, leis or time, then n for normal.
 */
public static String  _save() throws Exception{
_store._put("level",(Object)(_level));
_store._put("score",(Object)(_score));
mostCurrent._main._datastore._putencrypted("mode",(Object)(_gamemode.substring((int) (0),(int) (4))+"n"),"store-password-placeholder");
return "";
}
/**
 * A tap on a second tile with the same picture removes both when a line of at most two turns joins
 * them; otherwise the tapped tile becomes the selected one. A cleared board starts the next level;
 * a board with no joinable pair left ends the game.
 */
public static String  _tile_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int) (Double.parseDouble(BA.ObjectToString(_iv.getTag())));
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
if (_selected!=-1 && mostCurrent._gameboard._canjoin(mostCurrent.activityBA,_board,_cols,_rows,_selected,_i)) { 
_board[_selected] = (int) (0);
_board[_i] = (int) (0);
_showtile(_selected);
_showtile(_i);
_selected = (int) (-1);
_score = (int) (_score+10);
_showstatus();
if (mostCurrent._gameboard._iscleared(mostCurrent.activityBA,_board)) { 
_level = (int) (_level+1);
_save();
_startlevel();
 }else if(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._gameboard._anyjoinable(mostCurrent.activityBA,_board,_cols,_rows))) { 
_gameover();
 };
 }else {
if (_selected!=-1) { 
mostCurrent._tiles[_selected].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 };
_selected = _i;
mostCurrent._tiles[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (235),(int) (59)));
 };
return "";
}
}
