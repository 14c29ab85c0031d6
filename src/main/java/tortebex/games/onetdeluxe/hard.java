/*
 * Hosts the hard-level game screen as an Android activity bridged to the B4A runtime: lifecycle
 * callbacks become named events raised on a process-wide BA, which dispatches them to the static
 * underscore methods at the bottom. Creation is two-stage. onCreate installs an empty BALayout and
 * polls until it has a size; only then are the activity BA built, globals and activity_create run
 * and the first resume raised. The module methods hold no game logic: each forwards to the game
 * instance made in _globals. mostCurrent tells posted tasks and handlers which instance is live.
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

public class hard extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers reach views and the
	 * game through it.
	 */
	public static hard mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised; processBA is
	 * built only while it is true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so the next non-first onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// processBA is static and outlives each activity instance; loadHtSubs records this
			// class's handler methods so events can be raised by name.
			processBA = new BA(this.getApplicationContext(), null, null, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.hard");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance replaces a paused one left behind, so the old one does not linger
			// beside it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (hard).");
				p.finish();
			}
		}
        // requestFeature must come before setContentView, or Android throws.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Dropped here and set again in afterFirstLayout, once this instance's activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Creation continues in WaitForLayout because views sized from the activity need a
		// measured layout; game divides the board panel's width and height into tiles.
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A pause before the first layout clears mostCurrent, which stops the polling.
			if (mostCurrent == null)
				return;
            
			// Polls every 5 ms while the layout still has no width.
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
		activityBA = new BA(this, layout, processBA, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.hard");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortebex.games.onetdeluxe.hard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs main's initializeProcessGlobals by reflection, then the globals event. That event
        // reaches _globals, which builds a fresh game and fresh view wrappers before
        // activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (hard) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which stays false for the rest of the process after
        // this.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because onPause may have cleared mostCurrent during create; the first
		// resume event is raised only for the live instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (hard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Makes onCreateOptionsMenu run again, so items added during create appear.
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
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                            }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises the item's event name in lowercase plus _click, with the item title
            // as sender.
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
		return hard.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // onKeySubExist stays null until the first key press, then caches whether the module has
        // activity_keypress.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// From API 18, Back is consumed at once and handled on a later handler turn. Its
        	// result can then only lead to finish(), never to the default Back action.
        	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
        		HandleKeyDelayed hk = new HandleKeyDelayed();
        		hk.kc = keyCode;
        		BA.handler.post(hk);
        		return true;
        	}
            // Other keys are handled synchronously and reach super only when the handler returns
            // false; game._keypress returns false for every key except Back during name entry.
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
		// Keeps getIntent current when an existing instance is brought back with a new intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null while creation still waits for the first layout, so there is nothing to pause.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (hard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause reaches game._pause, which stops the timer and releases the sound pool;
        // UserClosed is isFinishing().
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent turns a pending ResumeMessage or WaitForLayout into a no-op.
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
        	// Resume is posted rather than raised here, and the runnable checks again that this
        	// instance is current.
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
			// A pause between post and run, or a newer instance, cancels this resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (hard) Resume **");
		    // Reaches game._resume, which rebuilds the sound pool, reloads both samples and
		    // restarts the timer unless the name panel is showing.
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
                    // A missing main class or method becomes a RuntimeException, which aborts
                    // creation.
                    Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
	     			cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            }
            catch (Exception e) {
                 throw new RuntimeException(e);
            }
    }

    /**
     * Boolean, not boolean: null marks a lookup not yet made.
     */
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
public tortebex.games.onetdeluxe.game _game = null;
public anywheresoftware.b4a.objects.LabelWrapper _levellbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _scorelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _timelbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _boardpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _namepnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nametxt = null;
public tortebex.games.onetdeluxe.main _main = null;
/**
 * The game on an 8 x 10 board: level and score in main's _backupstore, h as the saved mode's
 * suffix, board types 2, 22, 222 (see game).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The game layout must load first: it fills the label, panel and edit text wrappers that
// _initialize receives.
mostCurrent._activity.LoadLayout("game",mostCurrent.activityBA);
// 8 x 10 gives 80 cells, an even count that gameboard._fill pairs off two at a time. Tile size is
// the panel width over 8, shrunk to height over 10 when ten rows do not fit. A 480 x 560 panel
// gives 60, then 600 > 560, so 56.
mostCurrent._game._initialize(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._levellbl,mostCurrent._scorelbl,mostCurrent._timelbl,mostCurrent._boardpnl,mostCurrent._namepnl,mostCurrent._nametxt,_gamemode,(int) (8),(int) (10),mostCurrent._main._backupstore,"h",new int[]{(int) (2),(int) (22),(int) (222)});
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// During name entry game._keypress returns true, so Back is swallowed. Otherwise Back saves,
// starts main and returns false, so runDirectly also finishes this activity.
return mostCurrent._game._keypress(_keycode);
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._game._pause();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._game._resume();
return "";
}
public static String  _gametmr_tick() throws Exception{
// game made its 1 s timer with event name gametmr on the process BA, so each tick lands here.
mostCurrent._game._tick();
return "";
}
public static String  _globals() throws Exception{
// A new game is made each time the activity is created; level and score carry over only through
// the store that _initialize reads.
mostCurrent._game = new tortebex.games.onetdeluxe.game();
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
public static String  _okbtn_click() throws Exception{
// An empty name keeps this screen open with a toast; otherwise game starts the scoreboard and
// finishes this activity.
mostCurrent._game._nameok();
return "";
}
public static String  _process_globals() throws Exception{
// game compares _gamemode with challengemode, leisuremode and timemode; in _nameok these pick
// board types 2, 22 and 222 from _activity_create.
_gamemode = "";
return "";
}
public static String  _tile_click() throws Exception{
// Each tile view was initialized with event name tile, so all 80 report here; game finds the cell
// from the sender's tag.
mostCurrent._game._tileclick();
return "";
}
}
