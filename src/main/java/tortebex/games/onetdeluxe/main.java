/*
 * Runs the game's main menu as an Android activity that forwards its lifecycle and key callbacks
 * to named event subs through a process-wide BA dispatcher. onCreate builds the window, then
 * WaitForLayout polls until the layout has a size, and afterFirstLayout raises globals,
 * activity_create and activity_resume in that order. The static underscore subs below are those
 * handlers: they rescale the menu views, show sub-panels, store settings in small files in the
 * internal folder, keep the theme and saved games in two key-value stores, and start the game or
 * scoreboard activities. Static fields outlive a single instance, while view wrappers are rebuilt
 * for each new instance and reached through mostCurrent.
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
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import giuseppe.salvi.icos.library.ICOSSlideAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts both as the Android activity and as the B4AActivity the BA runtime drives; every static
 * event sub reaches the live views through mostCurrent, so those subs assume an instance is
 * current.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance that is being created or is resumed; onPause sets it to null and onResume and
	 * onCreate set it again, and posted runnables compare against it to drop work meant for an
	 * older instance.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the current instance has a measured layout; onCreate clears it so
	 * each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it decides whether
	 * onCreate builds processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guard that lets initializeProcessGlobals run the process_globals subs of every module once
     * per process, however many activity instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher built on the first create; it looks up which event subs exist and
	 * raises them for every instance of this activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; it stays null until then, which is what onResume
     * tests to tell a normal resume from the one during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it,
     * and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Returns the class object that StartActivity calls elsewhere use as the target and that
	 * _requestversion passes as the owner of its HTTP job.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached answers to whether the keypress and keyup subs exist; null means not looked up yet,
	 * so each lookup happens on the first matching key event only.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With an activity_keypress sub present, the back key on API 18 and later is posted to the
		// handler and reported as consumed at once, and the sub runs afterwards; other keys run
		// the sub synchronously and reach the default handling only when it returns false.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
				    return true;
			}
		}
		// Reached when no activity_keypress sub exists, or when the sub returned false for a key
		// other than back.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as true, so the key-up is consumed unless the sub explicitly
			// returns false.
			if (res == null || res == true)
			    return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either from the handler after kc has been set, or
	 * directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null is treated as handled, the same rule onKeyUp applies.
			if (res == null || res == true)
			    return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls see it instead of the intent the activity
		// was created with.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if pause arrives before afterFirstLayout has run, and then no
        // pause event is raised.
        if (_activity == null)
            return;
		// Closes any dialog still open before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The finishing flag is passed as UserClosed; _activity_pause uses it to decide whether to
        // release the sound pool.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, posted resume and layout runnables of this instance see no current
        // activity and return without doing anything.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than here; during creation activityBA
        	// is null, and afterFirstLayout raises the first resume itself.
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
			// If the activity paused again, or a newer instance became current, before this
			// message ran, the stale resume is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Passes every result on to processBA unchanged.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The event is raised only when the sub exists; _activity_windowfocuschanged below keeps
		// the focus flag that _focustmr_tick waits for.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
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
	public Common __c = null;
	/**
	 * View and animation wrappers from here down are per-instance fields; _globals gives each new
	 * instance fresh objects before the layout is loaded into them.
	 */
	public ImageViewWrapper _headiv = null;
	public ImageViewWrapper _newgmbtn = null;
	public ImageViewWrapper _loadgmbtn = null;
	public ImageViewWrapper _tutorbtn = null;
	public ImageViewWrapper _setbtn = null;
	/**
	 * Static key-value store in the internal folder named "datastore"; the code keeps the theme
	 * code, the encrypted "mode" and the "level" checked by the normal-difficulty starts in it.
	 */
	public static keyvaluestore _datastore = null;
	/**
	 * Four slide animations; index i drives the new-game, load, tutorial and settings button
	 * respectively, both in _activity_create and in _xbtn_click.
	 */
	public ICOSSlideAnimation[] _slideanims = null;
	public PanelWrapper _mainpnl = null;
	public AnimationWrapper _showmainanim = null;
	public AnimationWrapper _hidemainanim = null;
	public AnimationWrapper _hidebuttonanim = null;
	public AnimationWrapper _showbuttonanim = null;
	/**
	 * Second store, "datastore2", whose "level" key is the one checked and removed by the
	 * hard-difficulty starts.
	 */
	public static keyvaluestore _backupstore = null;
	/**
	 * Reference panel whose size, compared with the device size, selects the scaling rule in
	 * _resizelayout and in the four scale helpers.
	 */
	public PanelWrapper _scalepnl = null;
	/**
	 * Reference layout size set by _resizelayout; the height is passed to every scale helper as
	 * the base height and half the width sets the left offset.
	 */
	public static float _layoutheight = 0f;
	public static float _layoutwidth = 0f;
	public LabelWrapper _toplbl = null;
	public ImageViewWrapper _xbtn = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _sfxtg = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _musictg = null;
	public ImageViewWrapper _htp = null;
	public LabelWrapper _tutorlbl = null;
	public ImageViewWrapper _ldbbtn = null;
	/**
	 * Static sound pool; it is released only when the user closes the activity and initialised
	 * again on every create.
	 */
	public static SoundPoolWrapper _soundpool = null;
	public PanelWrapper _splashpnl = null;
	public ImageViewWrapper _splashimg = null;
	/**
	 * The splash is shown only when this is false and the create is the first of the process.
	 */
	public static boolean _splashshown = false;
	public static Timer _splashtimer = null;
	/**
	 * Id returned when klik.wav is loaded; every click sound plays this id.
	 */
	public static int _clicksoundid = 0;
	public AdViewWrapper _adview = null;
	public ImageViewWrapper _chalbtn = null;
	public ImageViewWrapper _leisbtn = null;
	public ImageViewWrapper _timebtn = null;
	/**
	 * Polls every 10 ms once enabled on resume until the window has focus and the screen is on,
	 * then disables itself.
	 */
	public static anywheresoftware.b4a.objects.Timer _focustmr = null;
	/**
	 * Last window focus state reported to _activity_windowfocuschanged; _globals resets it to
	 * false for each new instance.
	 */
	public static boolean _windowfocused = false;
	public LabelWrapper _thmlb = null;
	public ImageViewWrapper _thm1 = null;
	public ImageViewWrapper _thm2 = null;
	public ImageViewWrapper _thm3 = null;
	/**
	 * Module references used only as StartActivity targets and to hand a game mode to the next
	 * activity before it starts.
	 */
	public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
	public dbutils _dbutils = null;
	public scoreboard _scoreboard = null;
	public normal _normal = null;
	public hard _hard = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first create of the process builds processBA, loads the event subs of this
        // class and records the display density; later creates reuse all three.
        if (isFirst) {
      	    main.processBA = new BA(this.getApplicationContext(), null, null, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.main");
          	processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later create finishes an older instance that paused without finishing, so at most
			// one such older instance is left running alongside the new one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Android requires requestFeature before setContentView, so the title is removed and
        // fullscreen set ahead of attaching the layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
		// The shared reference to an activity BA is cleared until afterFirstLayout stores the one
		// for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
	    // Creation continues in WaitForLayout, posted 5 ms later, so the layout code that follows
	    // sees real view sizes.
	    BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if layout already completed for this instance or the activity paused before
			// the layout was measured.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so the check is posted
            // again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params at the measured size before the rest of creation runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that is no longer current by the time its layout is measured skips creation
        // entirely.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "tortebex.games.onetdeluxe", "tortebex.games.onetdeluxe.main");
        
        // Only a weak reference is shared, so the process-wide BA does not keep a finished
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.shellMode) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "tortebex.games.onetdeluxe.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before globals, and both before activity_create, because
        // _activity_create uses the stores, timers and sound pool from the first and the view
        // wrappers from the second.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so _activity_create saw true only on the first create of
		// the process.
		isFirst = false;
		// If another instance became current while activity_create ran, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items in call order; onCreateOptionsMenu adds them to the Android menu in that same
	 * order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items collected, returning false shows no options menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Passed through reflection for the same API-level reason.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime's locale so the raised click event
			// matches the sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   

private static void initializeGlobals() {
	// Raising "globals" runs _globals below, which creates the view wrappers for this instance.
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * True when any of the four activities has a current instance, that is, one that has been created
 * or resumed and not yet paused.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (scoreboard.mostCurrent != null);
vis = vis | (normal.mostCurrent != null);
vis = vis | (hard.mostCurrent != null);
return vis;}

public static String  _aboutbtn_click() throws Exception{
// The click sound plays only when soundset.ini holds exactly "on"; the button handlers below open
// with the same check.
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Hides every menu button and every sub-panel control and then shows only the title, so the panel
// opens with the "CREDITS" caption and none of the other controls.
mostCurrent._newgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldbbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sfxtg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._musictg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._leisbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timebtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chalbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thmlb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._htp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toplbl.setText(BA.ObjectToCharSequence("CREDITS"));
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._showmainanim.Start((android.view.View)(mostCurrent._mainpnl.getObject()));
return "";
}

/**
 * Timers and the version check are set up only on the first create in the process. Sound, layout,
 * stores and views are set up on every create.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Stays 0 until the branch below picks the banner height in pixels.
int _height = 0;
// The version check and both timers are set up once per process; _timer1_tick fires 3000 ms after
// it is enabled and the focus poll every 10 ms.
if (_firsttime) { 
_requestversion("tortebex.games.onetdeluxe");
_splashtimer.Initialize(processBA,"timer1",(long) (3000));
_focustmr.Initialize(processBA,"focustmr",(long) (10));
 };
// Allows up to three sounds at once; the pool is rebuilt on every create because _activity_pause
// may have released it.
_soundpool.Initialize((int) (3));
_clicksoundid = (int) (_soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"klik.wav"));
// The layout must be loaded before _resizelayout, which reads and changes the sizes of the views
// it contains.
mostCurrent._activity.LoadLayout("mainmenu",mostCurrent.activityBA);
_datastore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore");
_backupstore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2");
// Runs before the banner is added and before any bitmap is loaded, since bitmaps are sampled at
// the sizes it sets.
_resizelayout();
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"ad","YOUR_AD_UNIT_ID",mostCurrent._adview.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Example: a phone under 6 inches held upright has 100%x below 100%y, so the banner is 50 dip; the
// same phone in landscape gets 32 dip, and any screen of 6 inches or more gets 90 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width with its top at 100%y minus its height; with a 1920 px screen
// and 50 dip equal to 150 px, its top lands at 1770 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_height),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height);
mostCurrent._adview.LoadAd();
// Panel fades in and out from 0 to 1 alpha and back over 600 ms; the button pair raises events
// "ani3" and "ani4".
mostCurrent._showmainanim.InitializeAlpha(mostCurrent.activityBA,"ani",(float) (0),(float) (1));
mostCurrent._showmainanim.setDuration((long) (600));
mostCurrent._hidemainanim.InitializeAlpha(mostCurrent.activityBA,"ani",(float) (1),(float) (0));
mostCurrent._hidemainanim.setDuration((long) (600));
mostCurrent._hidebuttonanim.InitializeAlpha(mostCurrent.activityBA,"ani3",(float) (1),(float) (0));
mostCurrent._hidebuttonanim.setDuration((long) (600));
mostCurrent._showbuttonanim.InitializeAlpha(mostCurrent.activityBA,"ani4",(float) (0),(float) (1));
mostCurrent._showbuttonanim.setDuration((long) (600));
// Slots 0 and 2 slide in from the left and 1 and 3 from the right, so neighbouring menu buttons
// enter from opposite sides.
mostCurrent._slideanims[(int) (0)].SlideFadeFromLeft(mostCurrent.activityBA,"anim1",(float) (600),(long) (1000));
mostCurrent._slideanims[(int) (1)].SlideFadeFromRight(mostCurrent.activityBA,"anim2",(float) (600),(long) (1000));
mostCurrent._slideanims[(int) (2)].SlideFadeFromLeft(mostCurrent.activityBA,"anim3",(float) (600),(long) (1000));
mostCurrent._slideanims[(int) (3)].SlideFadeFromRight(mostCurrent.activityBA,"anim4",(float) (600),(long) (1000));
// The splash covers the menu only on the first create of the process; on any later create the
// panel is hidden and its bitmap dropped.
if (anywheresoftware.b4a.keywords.Common.Not(_splashshown) && _firsttime) { 
mostCurrent._splashpnl.BringToFront();
_splashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The splash image is sampled at the view's current size to limit memory; _timer1_tick later hides
// it.
mostCurrent._splashimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.png",mostCurrent._splashimg.getWidth(),mostCurrent._splashimg.getHeight()).getObject()));
 }else {
mostCurrent._splashpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
mostCurrent._headiv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"head.png",mostCurrent._headiv.getWidth(),mostCurrent._headiv.getHeight()).getObject()));
// A missing theme is stored as "a" and shown like theme "a", so every later lookup of "theme"
// finds a value.
if (anywheresoftware.b4a.keywords.Common.Not(_datastore._containskey("theme"))) { 
_datastore._put("theme",(Object)("a"));
// The thumbnail of the selected theme gets its alternate image: animal1 for "a", monster1 for "b"
// and fruit1 for any other code.
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal1.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
 }else {
if (_datastore._get("theme").equals((Object)("a"))) { 
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal1.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
 }else if(_datastore._get("theme").equals((Object)("b"))) { 
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster1.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
 }else {
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit1.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
 };
 };
// Starts the entry slide of the four main buttons.
mostCurrent._slideanims[(int) (0)].StartAnim((android.view.View)(mostCurrent._newgmbtn.getObject()));
mostCurrent._slideanims[(int) (1)].StartAnim((android.view.View)(mostCurrent._loadgmbtn.getObject()));
mostCurrent._slideanims[(int) (2)].StartAnim((android.view.View)(mostCurrent._tutorbtn.getObject()));
mostCurrent._slideanims[(int) (3)].StartAnim((android.view.View)(mostCurrent._setbtn.getObject()));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// While the splash is up, back is swallowed and nothing else happens.
if (mostCurrent._splashpnl.getVisible()) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// With a sub-panel open, back closes it and returns to the menu instead of leaving.
if (mostCurrent._mainpnl.getVisible()) { 
_xbtn_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
// "lck.pz" counts exits; on the fifth one the user is asked to rate the game
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz")) { 
// The rate dialog appears only when the counter reads exactly "5".
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz").equals(BA.NumberToString(5))) { 
// Msgbox2 returns the pressed button: positive is "RATE US", cancel is "EXIT" and negative is
// "Next Time"; the negative choice writes nothing, so the counter stays at 5 and the dialog
// returns on the next exit.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Please rate and review us if you like this game.","Rate us","RATE US","EXIT","Next Time",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
// Storing "unlock" stops both the dialog and the counting for good, since neither branch below
// changes that value.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz","unlock");
anywheresoftware.b4a.objects.IntentWrapper _i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,("market://details?id="+"tortebex.games.onetdeluxe"));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
// "EXIT" restarts the count at 1, so the dialog comes back after four more exits.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz",BA.NumberToString(1));
 break; }
}
;
 }else if(!anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz").equals("unlock")) { 
// The stored count is parsed and increased by one; "3" becomes "4", and "4" becomes "5", which
// makes the next exit ask.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz",BA.NumberToString((int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz"))+1));
 };
 }else {
// The first exit without a counter file creates it with "1".
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lck.pz",BA.NumberToString(1));
 };
// Every back press that reaches this point ends the activity, whatever the dialog answer was.
mostCurrent._activity.Finish();
 };
// Returning false for back makes runDirectly call finish as well; for any other key it lets
// default handling run.
return false;
}
/**
 * Images are always released on pause. The sound pool is released only when the user closes the
 * activity; the next create initialises it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_releaseimages();
if (_userclosed) { 
_soundpool.Release();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Bitmaps are loaded again on every resume because _activity_pause released them.
_loadimages();
// Re-arms the poll that syncs the two toggles once the window is focused and the screen is on.
_focustmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
// Only records the state; _focustmr_tick reads it.
if (_hasfocus) { 
_windowfocused = anywheresoftware.b4a.keywords.Common.True;
 }else {
_windowfocused = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
// Banner load results are only logged.
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
public static String  _loadimages() throws Exception{
// Every bitmap is sampled at its view's current size, so this must run after _resizelayout has set
// those sizes, which holds because create precedes resume.
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backimg.png",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
mostCurrent._htp.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tutor.png",mostCurrent._htp.getWidth(),mostCurrent._htp.getHeight()).getObject()));
mostCurrent._ldbbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leadb.png",mostCurrent._ldbbtn.getWidth(),mostCurrent._ldbbtn.getHeight()).getObject()));
mostCurrent._loadgmbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lgm.png",mostCurrent._loadgmbtn.getWidth(),mostCurrent._loadgmbtn.getHeight()).getObject()));
mostCurrent._newgmbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ngm.png",mostCurrent._newgmbtn.getWidth(),mostCurrent._newgmbtn.getHeight()).getObject()));
mostCurrent._setbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gs.png",mostCurrent._setbtn.getWidth(),mostCurrent._setbtn.getHeight()).getObject()));
mostCurrent._tutorbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"htp.png",mostCurrent._tutorbtn.getWidth(),mostCurrent._tutorbtn.getHeight()).getObject()));
mostCurrent._xbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"x.png",mostCurrent._xbtn.getWidth(),mostCurrent._xbtn.getHeight()).getObject()));
mostCurrent._leisbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leisure.png",mostCurrent._leisbtn.getWidth(),mostCurrent._leisbtn.getHeight()).getObject()));
mostCurrent._timebtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"time.png",mostCurrent._timebtn.getWidth(),mostCurrent._timebtn.getHeight()).getObject()));
mostCurrent._chalbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"challenge.png",mostCurrent._chalbtn.getWidth(),mostCurrent._chalbtn.getHeight()).getObject()));
// The theme thumbnails show the stored theme's set again.
if (_datastore._get("theme").equals((Object)("a"))) { 
// Calling the click handler reloads all three thumbnails and writes back the theme code that was
// just read.
_thm1_click();
 }else if(_datastore._get("theme").equals((Object)("b"))) { 
_thm2_click();
 }else {
_thm3_click();
 };
return "";
}
public static String  _releaseimages() throws Exception{
// Drops the bitmaps that _loadimages sets, apart from the header image, so they can be freed while
// paused or before another activity starts.
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._timebtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._chalbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._htp.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._ldbbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._loadgmbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._newgmbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._leisbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._setbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._tutorbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._xbtn.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _chalbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Dialog buttons: positive is "Normal", negative is "Hard" and cancel does nothing.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Choose game dificulties","Challenge Mode","Normal","Cancel","Hard",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_startchallengenormal();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE: {
_startchallengehard();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
return "";
}
public static String  _startchallengehard() throws Exception{
// A hard start checks only the backup store for a saved "level"; the normal start below checks
// only the main store.
if (_backupstore._containskey("level")) { 
// The negative button text is empty; only "New Game" deletes the saved level and starts, and
// "Cancel" leaves everything as it was.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_backupstore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
// The game mode is written into the hard module before the activity starts, and the menu finishes
// itself first so it does not stay behind the game.
mostCurrent._hard._gamemode = "challengemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
// Without saved data the game starts at once with no prompt.
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._hard._gamemode = "challengemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 };
return "";
}
public static String  _startchallengenormal() throws Exception{
if (_datastore._containskey("level")) { 
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_datastore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "challengemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "challengemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 };
return "";
}
public static String  _donebtn_click() throws Exception{
// Done closes the sub-panel exactly as the close button does.
_xbtn_click();
return "";
}
public static String  _focustmr_tick() throws Exception{
// sync the toggles with the stored settings once the window is visible
if (_windowfocused && _isscreenon()) { 
// The poll stops on its first tick with focus and the screen on, so the toggles are synced once
// per resume.
_focustmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The toggle follows the file: checked only for exactly "on".
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini")) { 
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
mostCurrent._sfxtg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sfxtg.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// A missing setting file is created as "on" and the toggle checked to match.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini","on");
mostCurrent._sfxtg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini")) { 
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini").equals("on")) { 
mostCurrent._musictg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._musictg.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini","on");
mostCurrent._musictg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static void initializeProcessGlobals() {
    // Sets the guard before running the subs, so a failure inside them is not retried on a later
    // create.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
		main._process_globals();
dbutils._process_globals();
scoreboard._process_globals();
normal._process_globals();
hard._process_globals();
		
        } catch (Exception e) {
			// Checked exceptions from any process_globals sub are rethrown unchecked, which aborts
			// the activity creation that triggered them.
			throw new RuntimeException(e);
		}
    }
}
public static String  _globals() throws Exception{
// Each new instance gets fresh wrappers, because the ones of a previous instance still point at
// its views.
mostCurrent._headiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._newgmbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._loadgmbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._tutorbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._setbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Creates the array and then one slide animation per slot; the loop bound is the array length, 4.
mostCurrent._slideanims = new giuseppe.salvi.icos.library.ICOSSlideAnimation[(int) (4)];
{
int d0 = mostCurrent._slideanims.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._slideanims[i0] = new giuseppe.salvi.icos.library.ICOSSlideAnimation();
}
}
;
mostCurrent._mainpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._showmainanim = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._hidemainanim = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._hidebuttonanim = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._showbuttonanim = new anywheresoftware.b4a.objects.AnimationWrapper();
// Reference sizes go back to 0 until _resizelayout computes them for the new layout.
_layoutheight = 0f;
_layoutwidth = 0f;
mostCurrent._scalepnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._toplbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._xbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._sfxtg = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._musictg = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._htp = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._tutorlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ldbbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._splashpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._splashimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._chalbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._leisbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._timebtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
_windowfocused = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._thmlb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._thm1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._thm2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._thm3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static boolean  _isscreenon() throws Exception{
// Walks through reflection from the application context to the power service and asks whether the
// screen is interactive.
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","power","java.lang.String");
return BA.ObjectToBoolean(_r.RunMethod("isScreenOn"));
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Every finished job is logged; only a successful job named "version" is parsed.
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
if (_job._jobname.equals("version")) { 
_parseversion(_job._getstring());
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
 };
// The job is released on success and failure alike.
_job._release();
return "";
}
public static String  _resizelayout() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _devicelayout = null;
float _factor = 0f;
_devicelayout = new anywheresoftware.b4a.keywords.LayoutValues();
_devicelayout = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Compares how much of the device width and height the reference panel covers. Example: a 320×480
// panel on a 1080×1440 device gives 0.296 against 0.333, so the panel's own size is kept; a
// smaller width ratio or an equal one takes this branch, otherwise the reference becomes a square
// of the panel width.
if (mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width<mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height || mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width==mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height) { 
_layoutwidth = mostCurrent._scalepnl.getWidth();
_layoutheight = mostCurrent._scalepnl.getHeight();
 }else {
_layoutwidth = mostCurrent._scalepnl.getWidth();
_layoutheight = mostCurrent._scalepnl.getWidth();
 };
// Text factor is device width over reference width; in the example above 1080/320 = 3.375, so a
// 20-unit text size becomes 67.5.
_factor = (float) (_devicelayout.Width/(double)_layoutwidth);
// Text sizes are multiplied before the views themselves are scaled.
mostCurrent._toplbl.setTextSize(mostCurrent._toplbl.getTextSize()*_factor);
mostCurrent._sfxtg.setTextSize(mostCurrent._sfxtg.getTextSize()*_factor);
mostCurrent._musictg.setTextSize(mostCurrent._musictg.getTextSize()*_factor);
mostCurrent._tutorlbl.setTextSize(mostCurrent._tutorlbl.getTextSize()*_factor);
// Every view is scaled with the reference height as its base; the helpers compute positions from
// the view's current values, so each view must be scaled exactly once per layout load.
_scalepanel(mostCurrent._mainpnl,(int) (_layoutheight));
_scaleimageview(mostCurrent._headiv,(int) (_layoutheight));
_scaleimageview(mostCurrent._newgmbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._loadgmbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._tutorbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._setbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._xbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._htp,(int) (_layoutheight));
_scaleimageview(mostCurrent._ldbbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._splashimg,(int) (_layoutheight));
_scaleimageview(mostCurrent._chalbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._leisbtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._timebtn,(int) (_layoutheight));
_scaleimageview(mostCurrent._thm1,(int) (_layoutheight));
_scaleimageview(mostCurrent._thm2,(int) (_layoutheight));
_scaleimageview(mostCurrent._thm3,(int) (_layoutheight));
_scalelabel(mostCurrent._toplbl,(int) (_layoutheight));
_scalelabel(mostCurrent._tutorlbl,(int) (_layoutheight));
_scalelabel(mostCurrent._thmlb,(int) (_layoutheight));
_scaletoggle(mostCurrent._sfxtg,(int) (_layoutheight));
_scaletoggle(mostCurrent._musictg,(int) (_layoutheight));
// Both panels are then stretched to fill the whole screen, replacing the size the scale helper
// gave the main panel.
mostCurrent._mainpnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._splashpnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The splash image is centred on the screen.
mostCurrent._splashimg.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._splashimg.getWidth()/(double)2));
mostCurrent._splashimg.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._splashimg.getHeight()/(double)2));
// The leaderboard button sits 10 dip from the right edge.
mostCurrent._ldbbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._ldbbtn.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
mostCurrent._headiv.setLeft((int) (0));
mostCurrent._headiv.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._toplbl.setLeft((int) (0));
mostCurrent._toplbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Centring sets the left edge to 50%x minus half the view's width, replacing the left edge
// computed by the scale helpers for these views.
mostCurrent._newgmbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._newgmbtn.getWidth()/(double)2));
mostCurrent._loadgmbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._loadgmbtn.getWidth()/(double)2));
mostCurrent._tutorbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._tutorbtn.getWidth()/(double)2));
mostCurrent._setbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._setbtn.getWidth()/(double)2));
mostCurrent._chalbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._chalbtn.getWidth()/(double)2));
mostCurrent._leisbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._leisbtn.getWidth()/(double)2));
mostCurrent._timebtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._timebtn.getWidth()/(double)2));
mostCurrent._sfxtg.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._sfxtg.getWidth()/(double)2));
mostCurrent._musictg.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._musictg.getWidth()/(double)2));
mostCurrent._htp.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._htp.getWidth()/(double)2));
mostCurrent._tutorlbl.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._tutorlbl.getWidth()/(double)2));
// The close button is flush with the right edge.
mostCurrent._xbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._xbtn.getWidth()));
return "";
}
public static String  _ldbbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Bitmaps are dropped and the menu finished before the scoreboard starts.
_releaseimages();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._scoreboard.getObject()));
return "";
}
public static String  _leisbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Same button mapping as the challenge dialog: "Normal", "Hard", or cancel for nothing.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Choose game dificulties","Leisure Mode","Normal","Cancel","Hard",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_startleisurenormal();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE: {
_startleisurehard();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
return "";
}
public static String  _startleisurehard() throws Exception{
// Hard leisure start: the backup store's saved "level" is checked and removed on "New Game".
if (_backupstore._containskey("level")) { 
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_backupstore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._hard._gamemode = "leisuremode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._hard._gamemode = "leisuremode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 };
return "";
}
public static String  _startleisurenormal() throws Exception{
// Normal leisure start: the main store's saved "level" is checked and removed on "New Game".
if (_datastore._containskey("level")) { 
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_datastore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "leisuremode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "leisuremode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 };
return "";
}
public static String  _loadgmbtn_click() throws Exception{
// A save counts as present when either store has "level"; with neither, only a short toast is
// shown and no click sound plays.
if (anywheresoftware.b4a.keywords.Common.Not(_datastore._containskey("level")) && anywheresoftware.b4a.keywords.Common.Not(_backupstore._containskey("level"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Save data not found!"),anywheresoftware.b4a.keywords.Common.False);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
_releaseimages();
mostCurrent._activity.Finish();
// The mode code always comes from the main store, read and decrypted again for each comparison
// with the same password. Codes ending in "n" start the normal activity and codes ending in "h"
// the hard one, with "chal", "leis" and "time" choosing challenge, leisure or time mode.
if (_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("chaln"))) { 
mostCurrent._normal._gamemode = "challengemode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 }else if(_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("chalh"))) { 
mostCurrent._hard._gamemode = "challengemode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 }else if(_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("leisn"))) { 
mostCurrent._normal._gamemode = "leisuremode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 }else if(_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("leish"))) { 
mostCurrent._hard._gamemode = "leisuremode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 }else if(_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("timen"))) { 
mostCurrent._normal._gamemode = "timemode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 }else if(_datastore._getencrypted("mode","store-password-placeholder").equals((Object)("timeh"))) { 
mostCurrent._hard._gamemode = "timemode";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 };
 };
return "";
}
public static String  _musictg_checkedchange(boolean _checked) throws Exception{
// The toggle's current state, not the event argument, decides whether "on" or "off" is written.
if (mostCurrent._musictg.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini","on");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini","off");
 };
return "";
}
public static String  _newgmbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Hides every control first, then shows the three mode buttons, so the panel opens with just the
// mode choice.
mostCurrent._newgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldbbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sfxtg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._musictg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._leisbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timebtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chalbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thmlb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._htp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._leisbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timebtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chalbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Sets the panel caption, then fades the panel in.
mostCurrent._toplbl.setText(BA.ObjectToCharSequence("SELECT GAME MODE"));
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._showmainanim.Start((android.view.View)(mostCurrent._mainpnl.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide objects are created here once per process; the views that use them are created per
// instance in _globals.
_datastore = new keyvaluestore();
_backupstore = new keyvaluestore();
_soundpool = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_splashshown = anywheresoftware.b4a.keywords.Common.False;
_splashtimer = new anywheresoftware.b4a.objects.Timer();
_clicksoundid = (int) (0);
_focustmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Scales one panel from the base height given; the four scale helpers share this arithmetic and
 * differ only in the view type they accept.
 */
public static String  _scalepanel(anywheresoftware.b4a.objects.PanelWrapper _v, int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _devicelayout = null;
float _actualheight = 0f;
int _baseleft = 0;
float _factor = 0f;
_devicelayout = new anywheresoftware.b4a.keywords.LayoutValues();
_devicelayout = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// When the reference is not square, the target height is the device height, and a 1280 px height
// is reduced to 1230; when it is square, the target height is the device width.
if (mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width<mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height || mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width==mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height) { 
_actualheight = _devicelayout.Height;
if (_devicelayout.Height==1280) { 
_actualheight = (float) (_devicelayout.Height-50);
 };
 }else {
_actualheight = (float) (_devicelayout.Width);
 };
_baseleft = (int) ((_devicelayout.Width)/(double)2);
// Example: a 1080×1440 device, base height 480, so the factor is 1440/480 = 3; a view at left 10,
// top 20, 100×50 becomes 300×150 with top 60.
_factor = (float) (_actualheight/(double)_baseheight);
_v.setWidth((int) (_v.getWidth()*_factor));
_v.setHeight((int) (_v.getHeight()*_factor));
// The left edge is centred around half the device width: in that example 540 − 160×3 + 10×3 = 90.
// Each result is truncated to whole pixels by the int cast.
_v.setLeft((int) (_baseleft-(_layoutwidth/(double)2*_factor)+_v.getLeft()*_factor));
_v.setTop((int) (_v.getTop()*_factor));
return "";
}
/**
 * Same scaling as _scalepanel, applied to a label.
 */
public static String  _scalelabel(anywheresoftware.b4a.objects.LabelWrapper _v, int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _devicelayout = null;
float _actualheight = 0f;
int _baseleft = 0;
float _factor = 0f;
_devicelayout = new anywheresoftware.b4a.keywords.LayoutValues();
_devicelayout = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width<mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height || mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width==mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height) { 
_actualheight = _devicelayout.Height;
if (_devicelayout.Height==1280) { 
_actualheight = (float) (_devicelayout.Height-50);
 };
 }else {
_actualheight = (float) (_devicelayout.Width);
 };
_baseleft = (int) ((_devicelayout.Width)/(double)2);
_factor = (float) (_actualheight/(double)_baseheight);
_v.setWidth((int) (_v.getWidth()*_factor));
_v.setHeight((int) (_v.getHeight()*_factor));
_v.setLeft((int) (_baseleft-(_layoutwidth/(double)2*_factor)+_v.getLeft()*_factor));
_v.setTop((int) (_v.getTop()*_factor));
return "";
}
/**
 * Same scaling as _scalepanel, applied to an image view.
 */
public static String  _scaleimageview(anywheresoftware.b4a.objects.ImageViewWrapper _v, int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _devicelayout = null;
float _actualheight = 0f;
int _baseleft = 0;
float _factor = 0f;
_devicelayout = new anywheresoftware.b4a.keywords.LayoutValues();
_devicelayout = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width<mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height || mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width==mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height) { 
_actualheight = _devicelayout.Height;
if (_devicelayout.Height==1280) { 
_actualheight = (float) (_devicelayout.Height-50);
 };
 }else {
_actualheight = (float) (_devicelayout.Width);
 };
_baseleft = (int) ((_devicelayout.Width)/(double)2);
_factor = (float) (_actualheight/(double)_baseheight);
_v.setWidth((int) (_v.getWidth()*_factor));
_v.setHeight((int) (_v.getHeight()*_factor));
_v.setLeft((int) (_baseleft-(_layoutwidth/(double)2*_factor)+_v.getLeft()*_factor));
_v.setTop((int) (_v.getTop()*_factor));
return "";
}
/**
 * Same scaling as _scalepanel, applied to a toggle button.
 */
public static String  _scaletoggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _v, int _baseheight) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _devicelayout = null;
float _actualheight = 0f;
int _baseleft = 0;
float _factor = 0f;
_devicelayout = new anywheresoftware.b4a.keywords.LayoutValues();
_devicelayout = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width<mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height || mostCurrent._scalepnl.getWidth()/(double)_devicelayout.Width==mostCurrent._scalepnl.getHeight()/(double)_devicelayout.Height) { 
_actualheight = _devicelayout.Height;
if (_devicelayout.Height==1280) { 
_actualheight = (float) (_devicelayout.Height-50);
 };
 }else {
_actualheight = (float) (_devicelayout.Width);
 };
_baseleft = (int) ((_devicelayout.Width)/(double)2);
_factor = (float) (_actualheight/(double)_baseheight);
_v.setWidth((int) (_v.getWidth()*_factor));
_v.setHeight((int) (_v.getHeight()*_factor));
_v.setLeft((int) (_baseleft-(_layoutwidth/(double)2*_factor)+_v.getLeft()*_factor));
_v.setTop((int) (_v.getTop()*_factor));
return "";
}

public static String  _requestversion(String _packagename) throws Exception{
// downloads the store page; the result arrives in JobDone as job "version"
httpjob _job = new httpjob();
// This activity is named as the job's owner, and the package name is sent as the "id" query
// parameter.
_job._initialize(processBA,"version",getObject());
_job._download2("https://play.google.com/store/apps/details",new String[]{"id",_packagename});
return "";
}
public static String  _setbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Hides the menu and shows only the two setting toggles under the "GAME SETTING" caption.
mostCurrent._newgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldbbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sfxtg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._musictg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leisbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timebtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chalbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thmlb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._htp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toplbl.setText(BA.ObjectToCharSequence("GAME SETTING"));
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._showmainanim.Start((android.view.View)(mostCurrent._mainpnl.getObject()));
return "";
}
public static String  _sfxtg_checkedchange(boolean _checked) throws Exception{
// Turning effects on writes "on" first and then plays the click, so the user hears the setting
// take effect; turning them off writes "off" and stays silent.
if (mostCurrent._sfxtg.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini","on");
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini","off");
 };
return "";
}
public static String  _splashpnl_click() throws Exception{
// Takes clicks on the splash panel and does nothing with them.
return "";
}
public static String  _thm1_click() throws Exception{
// Theme "a": the first thumbnail shows its alternate image, the others their plain images, and the
// code is stored in the main store.
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal1.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
_datastore._put("theme",(Object)("a"));
return "";
}
public static String  _thm2_click() throws Exception{
// Theme "b": the second thumbnail shows its alternate image.
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster1.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
_datastore._put("theme",(Object)("b"));
return "";
}
public static String  _thm3_click() throws Exception{
// Theme "c": the third thumbnail shows its alternate image; _loadimages treats any code other than
// "a" or "b" as this theme.
mostCurrent._thm1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animal.png",mostCurrent._thm1.getWidth(),mostCurrent._thm1.getHeight()).getObject()));
mostCurrent._thm2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monster.png",mostCurrent._thm2.getWidth(),mostCurrent._thm2.getHeight()).getObject()));
mostCurrent._thm3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fruit1.png",mostCurrent._thm3.getWidth(),mostCurrent._thm3.getHeight()).getObject()));
_datastore._put("theme",(Object)("c"));
return "";
}
public static String  _timebtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Same button mapping as the other mode dialogs: "Normal", "Hard", or cancel for nothing.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Choose game dificulties","Time Mode","Normal","Cancel","Hard",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_starttimenormal();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE: {
_starttimehard();
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
return "";
}
public static String  _starttimehard() throws Exception{
// Hard time start: the backup store's saved "level" is checked and removed on "New Game".
if (_backupstore._containskey("level")) { 
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_backupstore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._hard._gamemode = "timemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._hard._gamemode = "timemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._hard.getObject()));
 };
return "";
}
public static String  _starttimenormal() throws Exception{
// Normal time start: the main store's saved "level" is checked and removed on "New Game".
if (_datastore._containskey("level")) { 
switch (anywheresoftware.b4a.keywords.Common.Msgbox2("Game saved data will be deleted if you start a new game!","Game saved data detected!","New Game","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_datastore._remove("level");
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "timemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
 break; }
}
;
 }else {
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_releaseimages();
mostCurrent._normal._gamemode = "timemode";
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._normal.getObject()));
 };
return "";
}
public static String  _timer1_tick() throws Exception{
// One-shot: the timer disables itself, hides the splash and drops its bitmap.
_splashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splashimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Setting files that do not exist yet are created as "on" and the toggles checked, so later reads
// of soundset.ini find a value.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini"))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini","on");
mostCurrent._sfxtg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini"))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"musicset.ini","on");
mostCurrent._musictg.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _tutorbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Hides the menu and shows the tutorial image and text under the "HOW to PLAY" caption.
mostCurrent._newgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._loadgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tutorbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldbbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sfxtg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._musictg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._leisbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timebtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chalbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thmlb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._htp.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tutorlbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toplbl.setText(BA.ObjectToCharSequence("HOW to PLAY"));
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Unlike the other panels, this one is also brought to the front before fading in.
mostCurrent._mainpnl.BringToFront();
mostCurrent._showmainanim.Start((android.view.View)(mostCurrent._mainpnl.getObject()));
return "";
}
public static String  _parseversion(String _st) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _latest = "";
String _current = "";
anywheresoftware.b4a.objects.IntentWrapper _r = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Searches the downloaded page for the text after softwareVersion"> up to the next "<"; group 1 is
// that text, trimmed on the next line.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("softwareVersion\\\">([^<]+)</div>",_st);
if (_m.Find()==anywheresoftware.b4a.keywords.Common.True) { 
_latest = _m.Group((int) (1)).trim();
// The installed version name is compared as a string, so "1.10" and "1.1" count as different.
_current = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetVersionName("tortebex.games.onetdeluxe");
anywheresoftware.b4a.keywords.Common.Log(_latest+" = "+_current);
// "vers.ion" holds a version the user chose to never be asked about again
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion")) { 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion"));
// The prompt is skipped when the store version equals the one saved in vers.ion. Example: saved
// "1.5", store "1.6", installed "1.5" asks again; saved "1.6" stays silent until the store moves
// on.
if (anywheresoftware.b4a.keywords.Common.Not(_latest.equals(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion")))) { 
if (_current.equals(_latest)) { 
anywheresoftware.b4a.keywords.Common.Log("Up to date");
 }else {
// Buttons: "Yes" opens the store page, "Never" (cancel) saves this store version, and "Next Time"
// (negative) writes nothing, so the prompt returns on the next first create.
switch (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("A new version of Onet Deluxe is available on google play now!\nThe new version may contain:\n- Level update\n- Bug fixes\n- New feature or other improvement\n\nUpdate Onet Deluxe now?"),BA.ObjectToCharSequence("Update?"),"Yes","Never","Next Time",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_r = new anywheresoftware.b4a.objects.IntentWrapper();
_r.Initialize(_r.ACTION_VIEW,("market://details?id="+"tortebex.games.onetdeluxe"));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_r.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion",_latest);
 break; }
}
;
 };
 };
 }else {
// With no saved version the prompt depends only on whether the installed and store versions match.
if (_current.equals(_latest)) { 
anywheresoftware.b4a.keywords.Common.Log("Up to date");
 }else {
switch (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("A new version of Onet Deluxe is available on google play now!\nThe new version may contain:\n- Level update\n- Bug fixes\n- New feature or other improvement\n\nUpdate Onet Deluxe now?"),BA.ObjectToCharSequence("Update?"),"Yes","Never","Next Time",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
_r = new anywheresoftware.b4a.objects.IntentWrapper();
_r.Initialize(_r.ACTION_VIEW,("market://details?id="+"tortebex.games.onetdeluxe"));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_r.getObject()));
 break; }
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"vers.ion",_latest);
 break; }
}
;
 };
 };
 }else {
// Nothing is shown when the page holds no version text.
anywheresoftware.b4a.keywords.Common.Log("version not found");
 };
return "";
}
public static String  _xbtn_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"soundset.ini").equals("on")) { 
_soundpool.Play(_clicksoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
 };
// Restores the main menu: buttons and theme pickers are shown again and the panel is hidden.
mostCurrent._newgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._loadgmbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tutorbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._setbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldbbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._thmlb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._thm1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._thm2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._thm3.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The panel goes behind the menu so it no longer covers the buttons.
mostCurrent._mainpnl.SendToBack();
// The main buttons replay their entry slides as the panel fades out.
mostCurrent._slideanims[(int) (0)].StartAnim((android.view.View)(mostCurrent._newgmbtn.getObject()));
mostCurrent._slideanims[(int) (1)].StartAnim((android.view.View)(mostCurrent._loadgmbtn.getObject()));
mostCurrent._slideanims[(int) (2)].StartAnim((android.view.View)(mostCurrent._tutorbtn.getObject()));
mostCurrent._slideanims[(int) (3)].StartAnim((android.view.View)(mostCurrent._setbtn.getObject()));
mostCurrent._hidemainanim.Start((android.view.View)(mostCurrent._mainpnl.getObject()));
return "";
}
}
