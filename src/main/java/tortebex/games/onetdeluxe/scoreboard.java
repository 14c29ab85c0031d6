/*
 * Shows a high-score board for one of six board types, from a local SQLite table or from two
 * remote score lists fetched over HTTP. onCreate polls until the root layout has a width, then
 * afterFirstLayout builds the per-instance BA, runs the globals subs and raises activity_create
 * and activity_resume. The static subs reach views through mostCurrent, which is the live instance
 * and is null while paused. _boardtype picks the database file, the highlighted mode label and the
 * spinner index. The Local, Day and History tabs switch the table between the local database and
 * the remote lists. A nonzero _pendingscore present at create time is saved locally if it beats
 * the current lowest score.
 */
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

/**
 * A B4AActivity, so the BA runtime can add menu items to it and route lifecycle, key and menu
 * events to the static underscore subs below by event name.
 */
public class scoreboard extends Activity implements B4AActivity{
	/**
	 * Set to this instance in onCreate and onResume and cleared in onPause. The static subs and
	 * runnables read their views through it, so any code reached while paused must expect null.
	 */
	public static scoreboard mostCurrent;
	/**
	 * Reset to false on every onCreate and set true once WaitForLayout sees a measured layout,
	 * which stops any further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has run. It picks between building
	 * processBA and finishing a left-over instance, and it is passed to activity_create as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the first create with the application context. It outlives each
	 * Activity instance and carries events, the paused flag and activity results.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this layout. It stays null until afterFirstLayout runs, which
     * onResume uses to tell a fresh create from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem. While it is null, onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle below, the window always gets FLAG_FULLSCREEN and no title bar.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later instance finishes it in
     * onCreate, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    

@Override
	public void onCreate(Bundle savedInstanceState) {
		// The first instance in the process builds processBA and records the display density for
		// BALayout. Any later instance instead finishes a still-alive previous one, so only one
		// scoreboard stays on the stack.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.scoreboard");
			// Registers this class with processBA, so events raised by name can reach its static
			// subs.
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself when the weak reference
			// points back to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scoreboard).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	// Window features must be requested before setContentView below, otherwise Android
        	// throws.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Drops the shared reference to the old activity BA until afterFirstLayout publishes the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The real setup waits for a measured layout, so WaitForLayout is posted and re-posted on
		// BA.handler every 5 ms.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the BA handler. It stops if setup already ran or no instance is current. It posts
	 * itself again while the layout width is still 0. Otherwise it pins the measured size and
	 * calls afterFirstLayout exactly once per onCreate.
	 */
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
			// Copies the measured pixel size into the layout params, so the base layout keeps the
			// size the views are first laid against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Returns if another instance became current while polling, so a stale instance does no
        // setup.
        if (this != mostCurrent)
			return;
		// activityBA is built here and not in onCreate because it needs the measured layout. It is
		// then shared through processBA as a weak reference.
		activityBA = new BA(this, layout, processBA, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.scoreboard");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on each create, and _activity
        // is then rebuilt for the shell.
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortebex.games.onetdeluxe.scoreboard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, through the main class, and then this activity's globals.
        // That order gives activity_create fresh view wrappers to load the layout into.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (scoreboard) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so activity_create sees firstTime true on the first
		// creation alone.
		isFirst = false;
		// The create event may have caused a pause that cleared mostCurrent, and resume is skipped
		// in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scoreboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so menu items added
        // during create are rebuilt. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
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
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are asked, through reflection, to show in the action
                    // bar if there is room. This works only on API 11 and above.
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                            }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul, so a click raises "<name>_click" under
            // the lower-case sub name.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes reach the sub only if it exists. The check runs on every call, not cached.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
/**
 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
 * handled.
 */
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
    /**
     * Used as the event target when this class starts HTTP jobs and builds the score table, so
     * their callbacks reach the static subs here.
     */
    public static Class<?> getObject() {
		return scoreboard.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Null means the existence of activity_keypress is not yet known. The lookup runs once per
        // instance and is then cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// On API 18 and above the back key is consumed at once and its sub runs later on the
        	// handler. Any other key runs synchronously and falls back to super when the sub
        	// returns false.
        	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
        // Same caching as onKeyDown. A null result, where the event did not run, or a true result
        // consumes the key.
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
		// Only stores the new intent, so getIntent returns it. No event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout finished has nothing to report, so it returns early.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing becomes UserClosed for activity_pause. An instance that is not finishing is
        // then kept in previousOne, so the next new instance can finish it.
        BA.LogInfo("** Activity (scoreboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared after the pause event, so the pause sub still sees its own views through
        // mostCurrent.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any left-over instance, so the next onCreate finds nothing to finish.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current before the resume event is posted, so the static subs act on this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly. It raises activity_resume only if that same instance is still
     * current when the posted message runs, so a resume that was followed by a pause or a newer
     * instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scoreboard) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// All activity results go to processBA, which hands them to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raising "globals" runs _globals below, which rebuilds this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
    	
         try {
                    // The main class is looked up by the package name at run time. Any failure to
                    // find or invoke it is rethrown unchecked and ends the create.
                    Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
	     			cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            }
            catch (Exception e) {
                 throw new RuntimeException(e);
            }
    }

    /**
     * Cached existence of activity_keypress, where null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    /**
     * Cached existence of activity_keyup, where null means not yet checked.
     */
    private Boolean onKeyUpSubExist = null;
/**
 * kc is set before posting. runDirectly treats a null or true result as consumed. A false result
 * on the back key finishes the activity, and any other false result returns false, so onKeyDown
 * calls super.
 */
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
/**
 * One static SQLite connection. It is closed and reopened on the file for the current _boardtype
 * whenever the board changes.
 */
public static anywheresoftware.b4a.sql.SQL _db = null;
/**
 * How many scores a full board holds. _process_globals sets it to 20.
 */
public static int _topcount = 0;
/**
 * Threshold a new score must beat to be saved. It is 0 while the table has fewer than _topcount
 * rows.
 */
public static int _lowestscore = 0;
/**
 * Nonzero means a score is waiting to be saved. activity_create consumes it and resets it to 0.
 */
public static int _pendingscore = 0;
public static String _pendingname = "";
/**
 * One of 1, 2, 11, 22, 111 or 222, which map to the six database files in _initdatabase.
 * _process_globals starts it at 0, which falls to the default there and becomes 1.
 */
public static int _boardtype = 0;
public tortebex.games.onetdeluxe.table _scoretable = null;
public anywheresoftware.b4a.objects.PanelWrapper _boardpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _localbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _daybtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _histbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _leisbtn = null;
public anywheresoftware.b4a.objects.PanelWrapper _scalepnl = null;
/**
 * Board size in pixels taken from scalepnl by _layoutviews. The scale subs use it to centre scaled
 * views.
 */
public static float _boardwidth = 0f;
public static float _boardheight = 0f;
public anywheresoftware.b4a.objects.LabelWrapper _timebtn = null;
public anywheresoftware.b4a.objects.PanelWrapper _lefttabpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _toptabpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn = null;
public anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static String _deviceid = "";
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _scorereader = null;
public anywheresoftware.b4a.objects.PanelWrapper _userpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _userstatimg = null;
public anywheresoftware.b4a.objects.LabelWrapper _userlbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _userlbl2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _tablepnl = null;
/**
 * False while the next HTTP reply is a score list, and true while it is the player's own entry.
 */
public static boolean _isuserphase = false;
public anywheresoftware.b4a.objects.LabelWrapper _userlbl3 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
/**
 * 1, 2 or 3 for the three mode labels. It selects which set of board types the spinner picks from.
 */
public static int _gamemode = 0;
public anywheresoftware.b4a.objects.LabelWrapper _chalbtn = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _modespn = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public tortebex.games.onetdeluxe.main _main = null;
public tortebex.games.onetdeluxe.dbutils _dbutils = null;
public tortebex.games.onetdeluxe.normal _normal = null;
public tortebex.games.onetdeluxe.hard _hard = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load before _layoutviews, because it reads and rescales the views that the
// layout fills in.
mostCurrent._activity.LoadLayout("scoreboard",mostCurrent.activityBA);
_layoutviews();
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backimg.png",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
// Closes the connection for the previous board before _initdatabase reopens it for the current
// _boardtype.
_db.Close();
_initdatabase();
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"ad","YOUR_AD_UNIT_ID",mostCurrent._adview.SIZE_SMART_BANNER);
int _adh = 0;
int _sw = 0;
//banner height: small screens use a lower banner in landscape
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.0) { 
// Example: a 5-inch phone at 1280x720 in landscape has PerX 100 greater than PerY 100, so the
// banner gets 32 dip. In portrait it gets 50 dip, and a screen of 6 inches or more gets 90 dip.
_sw = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
if (_sw>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));}
 else {
_adh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));};
 }else {
_adh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));};
// The banner spans the full width at the bottom. Its top is 100%y minus its height, so with 1280
// px height, 50 dip and density 2 the top is 1280 - 100 = 1180.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adh),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adh);
mostCurrent._adview.LoadAd();
// Index 0 is Normal and index 1 is Hard. _modespn_itemclick relies on these positions.
mostCurrent._modespn.Add("Normal");
mostCurrent._modespn.Add("Hard");
// Three columns, matching the Pos., Player Name and Score headers set below.
mostCurrent._scoretable._initialize(mostCurrent.activityBA,getObject(),"ScoreTable",(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scoretable.SetLayout((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._tablepnl.getObject()))),(int) (0),(int) (0),mostCurrent._tablepnl.getWidth(),mostCurrent._tablepnl.getHeight());
mostCurrent._scoretable.SetHeaders(new String[]{" Pos."," Player Name"," Score"});
mostCurrent._scoretable.Clear();
mostCurrent._tablepnl.setTop(mostCurrent._userpnl.getTop());
// Example: with a lowest score of 500, a pending 500 is rejected as too low and 501 is saved.
// Either way the pending score is reset to 0, so it is not saved a second time on a later create.
if (_pendingscore!=0) { 
_lowestscore = _getlowestscore();
if (_pendingscore<=_lowestscore) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Your score is too low!",anywheresoftware.b4a.keywords.Common.False);
 }else {
_savescore(_pendingname,_pendingscore);
 };
_pendingscore = (int) (0);
 };
// The player panel is hidden and the table moved up to its top, because the local view has no
// player entry.
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tablepnl.setTop(mostCurrent._userpnl.getTop());
// Light grey (211) with black text marks the selected tab or mode. Darker grey (128) with white
// text marks the unselected ones, all at alpha 180.
mostCurrent._localbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._localbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._daybtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._daybtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._histbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._histbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Maps board types 1, 2, 11, 22, 111 and 222 to cases 0 to 5. Cases 0 and 1 highlight chalbtn,
// cases 2 and 3 highlight leisbtn and cases 4 and 5 highlight timebtn. The odd cases set the
// spinner to Hard and the even ones to Normal.
switch (BA.switchObjectToInt(_boardtype,(int) (1),(int) (2),(int) (11),(int) (22),(int) (111),(int) (222))) {
case 0: {
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._modespn.setSelectedIndex((int) (0));
 break; }
case 1: {
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._modespn.setSelectedIndex((int) (1));
 break; }
case 2: {
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._modespn.setSelectedIndex((int) (0));
 break; }
case 3: {
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._modespn.setSelectedIndex((int) (1));
 break; }
case 4: {
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._modespn.setSelectedIndex((int) (0));
 break; }
case 5: {
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._modespn.setSelectedIndex((int) (1));
 break; }
}
;
// The local table is shown first, which fits the Local tab being highlighted above.
_loadtable();
return "";
}
/**
 * For back, this sets main's _splashshown flag, starts main and finishes this activity. It always
 * returns false, so runDirectly also calls finish for back, and other keys fall through to super.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._main._splashshown = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"main");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Example: with _topcount 20, 20 rows and a lowest score of 300, saving 450 inserts a 21st row.
 * Every score of 300 or less is then deleted, ties included, and the lowest is recomputed. With
 * fewer than 20 rows the lowest is 0, so only scores of 0 or less are deleted.
 */
public static String  _savescore(String _nm,int _score) throws Exception{
if (_score<=_lowestscore) { 
anywheresoftware.b4a.keywords.Common.Log("Name="+_nm+", Score="+BA.NumberToString(_score)+", Score is too low!");
 }else {
_db.ExecNonQuery2("INSERT INTO main (Name, Score) VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_nm),(Object)(_score)}));
//keep only the scores above the previous lowest one
_db.ExecNonQuery2("DELETE FROM main WHERE score <= ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_lowestscore)}));
_lowestscore = _getlowestscore();
 };
return "";
}
/**
 * Sets mode 1 and highlights chalbtn, then opens the Normal/Hard spinner. The board type changes
 * only when the user picks an entry, through _modespn_itemclick.
 */
public static String  _chalbtn_click() throws Exception{
_gamemode = (int) (1);
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_performspinnerclick(mostCurrent._modespn);
return "";
}
/**
 * Opens the database file for _boardtype, with the third argument asking for the file to be
 * created if missing. It also sets _gamemode to match, so the mode labels and the file agree. An
 * unknown board type falls back to board type 1 and KwNScore.db.
 */
public static String  _initdatabase() throws Exception{
anywheresoftware.b4a.objects.collections.Map _fields = null;
//each board type has its own score database
switch (BA.switchObjectToInt(_boardtype,(int) (1),(int) (2),(int) (11),(int) (22),(int) (111),(int) (222))) {
case 0: {
_gamemode = (int) (1);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"KwNScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_gamemode = (int) (1);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"KwHscore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_gamemode = (int) (2);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"LeisNScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
_gamemode = (int) (2);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"LeisHScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
_gamemode = (int) (3);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TimeNScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
_gamemode = (int) (3);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TimeHScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
_gamemode = (int) (1);
_boardtype = (int) (1);
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"KwNScore.db",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
// The table main has a text Name and an integer Score, built through dbutils. _lowestscore is then
// read from the opened file.
_fields = new anywheresoftware.b4a.objects.collections.Map();
_fields.Initialize();
_fields.Put((Object)("Name"),(Object)(mostCurrent._dbutils._db_text));
_fields.Put((Object)("Score"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,_db,"main",_fields,"");
_lowestscore = _getlowestscore();
return "";
}
/**
 * Only starts the request. The table is filled later in _jobdone when the "http24h" reply arrives.
 */
public static String  _daybtn_click() throws Exception{
_fetchdailyscores();
mostCurrent._localbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._localbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._daybtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._daybtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._histbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._histbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _exitbtn_click() throws Exception{
mostCurrent._main._splashshown = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"main");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Does the same as the back key in _activity_keypress and also removes all views before finishing.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.Finish();
return "";
}
public static String  _fetchhighscores() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
// Reset so the first reply is read as the score list and not as the player's entry.
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"http",getObject());
// Job "http" asks for entries 0 to 50 of the current board type. The progress dialog shown below
// stays up until _jobdone finishes the follow-up request or sees a failure.
_j._download("http://scores.example/wmp/scores.php?secret=YOUR_SECRET&id=view&start=0&end=50&type="+BA.NumberToString(_boardtype));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Fetching high scores...");
return "";
}
public static String  _fetchdailyscores() throws Exception{
String _today = "";
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
// Sets the shared DateTime date format, which stays set for any later DateTime.Date call in the
// process. Today's date is then sent as the tgl parameter.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"http24h",getObject());
_j._download("http://scores.example/wmp24h/scores.php?secret=YOUR_SECRET&id=view&start=0&end=50&type="+BA.NumberToString(_boardtype)+"&tgl="+_today);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Fetching high scores...");
return "";
}
/**
 * Example: with _topcount 20 and 25 rows, the scores are read in descending order and index 19,
 * the 20th highest, is returned. With 19 rows, 0 is returned.
 */
public static int  _getlowestscore() throws Exception{
anywheresoftware.b4a.objects.collections.List _scores = null;
//below a full board every score qualifies
if ((double)(Double.parseDouble(_db.ExecQuerySingleResult("SELECT count(*) FROM main")))<_topcount) { 
if (true) return (int) (0);
 }else {
_scores = new anywheresoftware.b4a.objects.collections.List();
_scores = mostCurrent._dbutils._querylist(mostCurrent.activityBA,_db,"SELECT Score FROM main ORDER BY Score DESC",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
// The row comes back as a String array with the score in column 0. It is parsed as a double and
// truncated to int.
if (true) return (int) ((double)(Double.parseDouble(((String[])_scores.Get((int) (_topcount-1)))[(int) (0)])));
 };
return 0;
}
/**
 * Runs once per instance after process globals. It makes new, empty wrappers that LoadLayout in
 * activity_create fills, and it reads the device id sent to the score server.
 */
public static String  _globals() throws Exception{
mostCurrent._scoretable = new tortebex.games.onetdeluxe.table();
mostCurrent._boardpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._localbtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._daybtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._histbtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._leisbtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scalepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_boardwidth = 0f;
_boardheight = 0f;
mostCurrent._timebtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lefttabpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._toptabpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._exitbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
mostCurrent._deviceid = "";
mostCurrent._deviceid = mostCurrent._phoneid.GetDeviceId();
mostCurrent._scorereader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._userpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._userstatimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._userlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._userlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tablepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._userlbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._chalbtn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._modespn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_gamemode = (int) (0);
return "";
}
public static String  _histbtn_click() throws Exception{
_fetchhighscores();
mostCurrent._localbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._localbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._daybtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._daybtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._histbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._histbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Both job names run the same two phases. A board reply fills the table and starts a showUser
 * request under the same job name. That reply is then read as the player's rank, name and score.
 * The daily variant also sends today's date.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _c = "";
String _s = "";
int _i = 0;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
String _playername = "";
String _today = "";
//first reply is the board (name and score lines), the follow-up reply is the player's own rank, name and score
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"http","http24h")) {
case 0: {
// The reply text is written to scores.sco in the internal cache and read back line by line through
// scorereader.
_c = _job._getstring();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"scores.sco",_c);
mostCurrent._scorereader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"scores.sco").getObject()));
_s = mostCurrent._scorereader.ReadLine();
if (_isuserphase==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._scoretable.Clear();
mostCurrent._scoretable.SetHeaders(new String[]{" Pos."," Player Name"," Score"});
_i = (int) (0);
while (_s!= null) {
_i = (int) (_i+1);
// Each loop pass reads a name line and the score line after it. Example: lines "Ann", "1200",
// "Bob" and "950" give rows 1. Ann 1200 and 2. Bob 950, with scores shown without decimals.
mostCurrent._scoretable.AddRow(new String[]{" "+BA.NumberToString(_i)+". "," "+_s," "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(mostCurrent._scorereader.ReadLine())),(int) (0),(int) (0))});
_s = mostCurrent._scorereader.ReadLine();
 }
;
// Column widths are 50 dip, then the board width minus 220 dip, then 150 dip. Example: an 800 px
// board at density 2 gives 100, 360 and 300.
mostCurrent._scoretable.SetColumnWidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._boardpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"http",getObject());
_j._download("http://scores.example/wmp/scores.php?secret=YOUR_SECRET&id=showUser&deviceID="+mostCurrent._deviceid+"&type="+BA.NumberToString(_boardtype)+"&limit=1");
// Set after the download starts. The reply arrives later as a new _jobdone call, so the next
// "http" reply takes the player branch.
_isuserphase = anywheresoftware.b4a.keywords.Common.True;
 }else {
// A non-numeric first line means the server has no entry for this device.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You have no saved score",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tablepnl.setTop(mostCurrent._userpnl.getTop());
 }else {
// The first line is a rank counted from 0, so the label shows i+1.
_i = (int) (Double.parseDouble(_s));
_playername = mostCurrent._scorereader.ReadLine();
mostCurrent._userlbl1.setText(_playername);
mostCurrent._userlbl2.setText("Your global position: #"+BA.NumberToString((_i+1)));
mostCurrent._userlbl3.setText("Your score: "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(mostCurrent._scorereader.ReadLine())),(int) (0),(int) (0)));
// Trophy image by position: t1, t2 and t3 for places 1 to 3 and t4 for every other place.
if (_i+1==1) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t1.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else if(_i+1==2) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t2.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else {
if (_i+1==3) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t3.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else {
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t4.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 };
 };
// The table moves below the now-visible player panel, with a 10 dip gap.
mostCurrent._tablepnl.setTop((int) (mostCurrent._userpnl.getTop()+mostCurrent._userpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
 };
// Hides the progress dialog only here, after the player phase, so the dialog covers both requests.
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
mostCurrent._scorereader.Close();
 break; }
case 1: {
_c = _job._getstring();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"scores.sco",_c);
mostCurrent._scorereader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"scores.sco").getObject()));
_s = mostCurrent._scorereader.ReadLine();
if (_isuserphase==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._scoretable.Clear();
mostCurrent._scoretable.SetHeaders(new String[]{" Pos."," Player Name"," Score"});
_i = (int) (0);
while (_s!= null) {
_i = (int) (_i+1);
mostCurrent._scoretable.AddRow(new String[]{" "+BA.NumberToString(_i)+". "," "+_s," "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(mostCurrent._scorereader.ReadLine())),(int) (0),(int) (0))});
_s = mostCurrent._scorereader.ReadLine();
 }
;
// Same column widths as the all-time board.
mostCurrent._scoretable.SetColumnWidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._boardpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"http24h",getObject());
// The follow-up for the daily board sends the date again, so the player's entry comes from the
// same day's list.
_j._download("http://scores.example/wmp24h/scores.php?secret=YOUR_SECRET&id=showUser&deviceID="+mostCurrent._deviceid+"&type="+BA.NumberToString(_boardtype)+"&tgl="+_today+"&limit=1");
_isuserphase = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You have no saved score",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tablepnl.setTop(mostCurrent._userpnl.getTop());
 }else {
// Same rank handling as the all-time player entry, including the "global position" wording.
_i = (int) (Double.parseDouble(_s));
_playername = mostCurrent._scorereader.ReadLine();
mostCurrent._userlbl1.setText(_playername);
mostCurrent._userlbl2.setText("Your global position: #"+BA.NumberToString((_i+1)));
mostCurrent._userlbl3.setText("Your score: "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(mostCurrent._scorereader.ReadLine())),(int) (0),(int) (0)));
if (_i+1==1) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t1.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else if(_i+1==2) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t2.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else {
if (_i+1==3) { 
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t3.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 }else {
mostCurrent._userstatimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"t4.png",mostCurrent._userstatimg.getWidth(),mostCurrent._userstatimg.getHeight()).getObject()));
 };
 };
mostCurrent._tablepnl.setTop((int) (mostCurrent._userpnl.getTop()+mostCurrent._userpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_isuserphase = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
mostCurrent._scorereader.Close();
 break; }
}
;
 }else {
// On failure the reply text is not read, so the table keeps what it showed before. The error is
// logged and shown, and the progress dialog is hidden.
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.Msgbox("Error connecting to score server"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_job._errormessage,"Error",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// The job is released after every reply, successful or not.
_job._release();
return "";
}
public static String  _layoutviews() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _l = null;
float _scale = 0f;
_l = new anywheresoftware.b4a.keywords.LayoutValues();
_l = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// When scalepnl is relatively narrower than the device screen, or equally narrow, the board takes
// its full width and height. Otherwise the board is a square of its width.
if ((double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)<(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height) || (double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)==(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height)) { 
_boardwidth = mostCurrent._scalepnl.getWidth();
_boardheight = mostCurrent._scalepnl.getHeight();
 }else {
_boardwidth = mostCurrent._scalepnl.getWidth();
_boardheight = mostCurrent._scalepnl.getWidth();
 };
// Example: a 720 px wide device with a 360 px board gives a text scale of 2, doubling each tab and
// mode label's text size.
_scale = (float) (_l.Width/(double)_boardwidth);
mostCurrent._localbtn.setTextSize((float) (mostCurrent._localbtn.getTextSize()*_scale));
mostCurrent._daybtn.setTextSize((float) (mostCurrent._daybtn.getTextSize()*_scale));
mostCurrent._histbtn.setTextSize((float) (mostCurrent._histbtn.getTextSize()*_scale));
mostCurrent._leisbtn.setTextSize((float) (mostCurrent._leisbtn.getTextSize()*_scale));
mostCurrent._timebtn.setTextSize((float) (mostCurrent._timebtn.getTextSize()*_scale));
mostCurrent._chalbtn.setTextSize((float) (mostCurrent._chalbtn.getTextSize()*_scale));
// Every view is scaled against the board height. The order only matters for the positioning below,
// which reads the new sizes.
_scalepanel(mostCurrent._boardpnl,(int) (_boardheight));
_scalepanel(mostCurrent._toptabpnl,(int) (_boardheight));
_scalepanel(mostCurrent._lefttabpnl,(int) (_boardheight));
_scalepanel(mostCurrent._userpnl,(int) (_boardheight));
_scalepanel(mostCurrent._tablepnl,(int) (_boardheight));
_scalelabel(mostCurrent._localbtn,(int) (_boardheight));
_scalelabel(mostCurrent._daybtn,(int) (_boardheight));
_scalelabel(mostCurrent._histbtn,(int) (_boardheight));
_scalelabel(mostCurrent._leisbtn,(int) (_boardheight));
_scalelabel(mostCurrent._timebtn,(int) (_boardheight));
_scalelabel(mostCurrent._chalbtn,(int) (_boardheight));
_scalelabel(mostCurrent._userlbl1,(int) (_boardheight));
_scalelabel(mostCurrent._userlbl2,(int) (_boardheight));
_scalelabel(mostCurrent._userlbl3,(int) (_boardheight));
_scalebutton(mostCurrent._exitbtn,(int) (_boardheight));
_scaleimage(mostCurrent._userstatimg,(int) (_boardheight));
// The History, Day and Local tabs are placed right to left from the right edge of toptabpnl, with
// 2 dip gaps.
mostCurrent._histbtn.setLeft((int) (mostCurrent._toptabpnl.getWidth()-mostCurrent._histbtn.getWidth()));
mostCurrent._daybtn.setLeft((int) (mostCurrent._histbtn.getLeft()-mostCurrent._daybtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._localbtn.setLeft((int) (mostCurrent._daybtn.getLeft()-mostCurrent._localbtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Centres the left and top tab panels side by side at 50%x. Example: 50%x of 360 with a top panel
// of 500 and a left panel of 100 gives left = 360 - 300 = 60 and puts the top panel at 160.
mostCurrent._lefttabpnl.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._toptabpnl.getWidth()+mostCurrent._lefttabpnl.getWidth())/(double)2));
mostCurrent._toptabpnl.setLeft((int) (mostCurrent._lefttabpnl.getLeft()+mostCurrent._lefttabpnl.getWidth()));
mostCurrent._boardpnl.setLeft(mostCurrent._toptabpnl.getLeft());
// The player panel is centred on the board width, and the table shares its left edge below.
mostCurrent._userpnl.setLeft((int) (mostCurrent._boardpnl.getWidth()/(double)2-mostCurrent._userpnl.getWidth()/(double)2));
mostCurrent._userlbl3.setLeft((int) (mostCurrent._userpnl.getWidth()-mostCurrent._userlbl3.getWidth()));
// The player labels run from the right edge of userpnl. The trophy image is centred in the space
// left of userlbl2.
mostCurrent._userlbl2.setLeft((int) (mostCurrent._userpnl.getWidth()-mostCurrent._userlbl3.getWidth()-mostCurrent._userlbl2.getWidth()));
mostCurrent._userlbl1.setLeft(mostCurrent._userlbl2.getLeft());
mostCurrent._userstatimg.setLeft((int) (mostCurrent._userlbl2.getLeft()/(double)2-mostCurrent._userstatimg.getWidth()/(double)2));
mostCurrent._tablepnl.setLeft(mostCurrent._userpnl.getLeft());
return "";
}
public static String  _leisbtn_click() throws Exception{
// Same flow as _chalbtn_click for mode 2. The spinner choice then picks board type 11 or 22.
_gamemode = (int) (2);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_performspinnerclick(mostCurrent._modespn);
return "";
}
public static String  _localbtn_click() throws Exception{
// Switching to Local hides the player panel, reopens the database for the current board type and
// reloads the table from it.
mostCurrent._userpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tablepnl.setTop(mostCurrent._userpnl.getTop());
mostCurrent._localbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._localbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._daybtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._daybtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._histbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._histbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_db.Close();
_initdatabase();
_loadtable();
return "";
}
public static String  _modespn_itemclick(int _position,Object _value) throws Exception{
// Position 0 (Normal) gives 1, 11 or 111, and any other position gives 2, 22 or 222, chosen by
// mode 1, 2 or 3. A mode outside 1 to 3 leaves _boardtype unchanged. Example: mode 2 with Hard
// gives 22, which is LeisHScore.db.
if (_position==0) { 
switch (BA.switchObjectToInt(_gamemode,(int) (1),(int) (2),(int) (3))) {
case 0: {
_boardtype = (int) (1);
 break; }
case 1: {
_boardtype = (int) (11);
 break; }
case 2: {
_boardtype = (int) (111);
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_gamemode,(int) (1),(int) (2),(int) (3))) {
case 0: {
_boardtype = (int) (2);
 break; }
case 1: {
_boardtype = (int) (22);
 break; }
case 2: {
_boardtype = (int) (222);
 break; }
}
;
 };
// Always lands on the Local tab, so a mode change shows the new board's local scores.
_localbtn_click();
return "";
}
/**
 * Calls performClick on the underlying Android view through reflection, which opens the spinner's
 * drop-down list.
 */
public static String  _performspinnerclick(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(_spn.getObject());
_rf.RunMethod("performClick");
return "";
}
/**
 * Runs once per process before any instance's globals. It sets the board size to 20 and makes a
 * new, unopened SQL object.
 */
public static String  _process_globals() throws Exception{
_db = new anywheresoftware.b4a.sql.SQL();
_topcount = (int) (0);
_topcount = (int) (20);
_lowestscore = (int) (0);
_pendingscore = (int) (0);
_pendingname = "";
_boardtype = (int) (0);
return "";
}
//scales a view to the device and centres the board horizontally
public static String  _scalebutton(anywheresoftware.b4a.objects.ButtonWrapper _b,int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _l = null;
float _deviceh = 0f;
int _ox = 0;
float _scale = 0f;
_l = new anywheresoftware.b4a.keywords.LayoutValues();
_l = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_deviceh = 0f;
// Same width-versus-height test as _layoutviews. The device height is used when the board is
// height-bound, and the device width otherwise.
if ((double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)<(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height) || (double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)==(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height)) { 
// A device height of exactly 1280 is reduced by 50 px before scaling, and any other height is used
// as it is.
if (_l.Height==1280) { 
_deviceh = (float) (_l.Height-50);
 }else {
_deviceh = _l.Height;
 };
 }else {
_deviceh = _l.Width;
 };
_ox = (int) (_l.Width/(double)2);
// Example: a 720x1280 device gives a height of 1230. With a base height of 615 the scale is 2, and
// with ox 360 and a 360 px board the left becomes 360 - 180*2 + left*2 = left*2.
_scale = (float) (_deviceh/(double)_baseheight);
_b.setWidth((int) (_b.getWidth()*_scale));
_b.setHeight((int) (_b.getHeight()*_scale));
_b.setLeft((int) (_ox-(_boardwidth/(double)2)*_scale+_b.getLeft()*_scale));
_b.setTop((int) (_b.getTop()*_scale));
return "";
}
/**
 * Uses the same sizing and centring formula as _scalebutton for an image view.
 */
public static String  _scaleimage(anywheresoftware.b4a.objects.ImageViewWrapper _i,int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _l = null;
float _deviceh = 0f;
int _ox = 0;
float _scale = 0f;
_l = new anywheresoftware.b4a.keywords.LayoutValues();
_l = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_deviceh = 0f;
if ((double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)<(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height) || (double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)==(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height)) { 
if (_l.Height==1280) { 
_deviceh = (float) (_l.Height-50);
 }else {
_deviceh = _l.Height;
 };
 }else {
_deviceh = _l.Width;
 };
_ox = (int) (_l.Width/(double)2);
_scale = (float) (_deviceh/(double)_baseheight);
_i.setWidth((int) (_i.getWidth()*_scale));
_i.setHeight((int) (_i.getHeight()*_scale));
_i.setLeft((int) (_ox-(_boardwidth/(double)2)*_scale+_i.getLeft()*_scale));
_i.setTop((int) (_i.getTop()*_scale));
return "";
}
/**
 * Uses the same formula as _scalebutton for a label. Text size is scaled separately in
 * _layoutviews.
 */
public static String  _scalelabel(anywheresoftware.b4a.objects.LabelWrapper _l,int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
float _deviceh = 0f;
int _ox = 0;
float _scale = 0f;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_deviceh = 0f;
if ((double)(mostCurrent._scalepnl.getWidth()/(double)_lv.Width)<(double)(mostCurrent._scalepnl.getHeight()/(double)_lv.Height) || (double)(mostCurrent._scalepnl.getWidth()/(double)_lv.Width)==(double)(mostCurrent._scalepnl.getHeight()/(double)_lv.Height)) { 
if (_lv.Height==1280) { 
_deviceh = (float) (_lv.Height-50);
 }else {
_deviceh = _lv.Height;
 };
 }else {
_deviceh = _lv.Width;
 };
_ox = (int) (_lv.Width/(double)2);
_scale = (float) (_deviceh/(double)_baseheight);
_l.setWidth((int) (_l.getWidth()*_scale));
_l.setHeight((int) (_l.getHeight()*_scale));
_l.setLeft((int) (_ox-(_boardwidth/(double)2)*_scale+_l.getLeft()*_scale));
_l.setTop((int) (_l.getTop()*_scale));
return "";
}
/**
 * Uses the same formula as _scalebutton for a panel. Only the panel's own bounds change, not its
 * children.
 */
public static String  _scalepanel(anywheresoftware.b4a.objects.PanelWrapper _p,int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _l = null;
float _deviceh = 0f;
int _ox = 0;
float _scale = 0f;
_l = new anywheresoftware.b4a.keywords.LayoutValues();
_l = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_deviceh = 0f;
if ((double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)<(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height) || (double)(mostCurrent._scalepnl.getWidth()/(double)_l.Width)==(double)(mostCurrent._scalepnl.getHeight()/(double)_l.Height)) { 
if (_l.Height==1280) { 
_deviceh = (float) (_l.Height-50);
 }else {
_deviceh = _l.Height;
 };
 }else {
_deviceh = _l.Width;
 };
_ox = (int) (_l.Width/(double)2);
_scale = (float) (_deviceh/(double)_baseheight);
_p.setWidth((int) (_p.getWidth()*_scale));
_p.setHeight((int) (_p.getHeight()*_scale));
_p.setLeft((int) (_ox-(_boardwidth/(double)2)*_scale+_p.getLeft()*_scale));
_p.setTop((int) (_p.getTop()*_scale));
return "";
}
public static String  _loadtable() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows come back highest score first, so a row's position plus one is its rank.
_c.setObject((android.database.Cursor)(_db.ExecQuery("SELECT Name, Score FROM main ORDER BY Score DESC")));
// With no rows, the table shows just the headers and a toast. The cursor is closed in both
// branches.
if (_c.getRowCount()>0) { 
mostCurrent._scoretable.Clear();
mostCurrent._scoretable.SetHeaders(new String[]{" Pos."," Player Name"," Score"});
{
final int step98 = (int) (1);
final int limit98 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
// Steps over positions 0 to rowCount-1. Example: 3 rows give ranks 1, 2 and 3.
for (;_i <= limit98 ;_i = _i + step98 ) {
_c.setPosition(_i);
mostCurrent._scoretable.AddRow(new String[]{" "+BA.NumberToString((_i+1))+". "," "+_c.GetString("Name")," "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_c.GetString("Score"))),(int) (0),(int) (0))});
 }
};
_c.Close();
// Same column widths as the remote boards in _jobdone.
mostCurrent._scoretable.SetColumnWidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._boardpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
 }else {
mostCurrent._scoretable.Clear();
mostCurrent._scoretable.SetHeaders(new String[]{" Pos."," Player Name"," Score"});
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No scores availables.",anywheresoftware.b4a.keywords.Common.False);
_c.Close();
 };
return "";
}
public static String  _timebtn_click() throws Exception{
// Same flow as _chalbtn_click for mode 3. The spinner choice then picks board type 111 or 222.
_gamemode = (int) (3);
mostCurrent._timebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (211),(int) (211),(int) (211)));
mostCurrent._timebtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._leisbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._leisbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._chalbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (128),(int) (128),(int) (128)));
mostCurrent._chalbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_performspinnerclick(mostCurrent._modespn);
return "";
}
}
