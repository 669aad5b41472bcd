package com.talriro.androidainfinity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays Android's part for the start command and the tests: starts an activity, runs steps on it
 * (wait, tap, drag, key, text, shot), starts the activities it asks for and hands their results back
 * when they finish, and notes the links it opens for other apps.
 */
public class Host
{
	/** One frame of the main looper's clock, in ms. */
	public static final int FRAME = 16;

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	/** The intent that started each activity of the stack, as its caller sent it. */
	private final List<Intent> requests = new ArrayList<>();
	private Bitmap bitmap;
	/** The window of the touch gesture in progress. */
	private View gestureWindow;

	/** The activities the app started, and the intents it sent to other apps (a browser, the store, a share target; none is installed here). */
	public final List<Intent> startedActivities = new ArrayList<>();
	public final List<Intent> toOtherApps = new ArrayList<>();

	public Host( Class<? extends Activity> activity )
	{
		ShadowLog.stream = System.out;
		// Robolectric decodes no media: MediaPlayer needs each sound's length. Each time a looping sound
		// starts over, Robolectric's player doubles its pending events, so sounds last an hour here.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 3600000, 0 ) );
		grantInstallPermissions();
		// Robolectric moves its clock on by 15 ms for each frame a view asks for; here frames come as the clock passes them.
		ShadowChoreographer.setPaused( true );
		stack.add( Robolectric.buildActivity( activity ).setup() );
		requestCodes.add( -1 );
		requests.add( null );
	}

	/**
	 * As Android does on installing: the manifest's normal permissions are granted; a dangerous one
	 * (reading the contacts) waits for a request at run time.
	 */
	private static void grantInstallPermissions()
	{
		shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE );
	}

	/** The activity on top. */
	public Activity top()
	{
		return stack.isEmpty() ? null : stack.get( stack.size() - 1 ).get();
	}

	/** Runs steps separated by ';'. */
	public Host run( String steps ) throws Exception
	{
		for ( String step : steps.split( ";" ) )
		{
			step( step.trim() );
		}
		return this;
	}

	public void step( String step ) throws Exception
	{
		if ( step.isEmpty() )
		{
			return;
		}
		if ( stack.isEmpty() )
		{
			System.out.println( "Host: the app has ended; skipped: " + step );
			return;
		}
		String[] a = step.split( "\\s+", 2 );
		String[] n = a.length > 1 ? a[1].trim().split( "\\s+" ) : new String[0];
		switch ( a[0] )
		{
		case "wait":
			waitFor( Integer.parseInt( n[0] ) );
			break;
		case "tap":
			touch( MotionEvent.ACTION_DOWN, i( n[0] ), i( n[1] ) );
			waitFor( 3 * FRAME );
			touch( MotionEvent.ACTION_UP, i( n[0] ), i( n[1] ) );
			waitFor( 3 * FRAME );
			break;
		case "drag":
			touch( MotionEvent.ACTION_DOWN, i( n[0] ), i( n[1] ) );
			waitFor( FRAME );
			for ( int s = 1; s <= 10; s++ )
			{
				touch( MotionEvent.ACTION_MOVE, i( n[0] ) + ( i( n[2] ) - i( n[0] ) ) * s / 10, i( n[1] ) + ( i( n[3] ) - i( n[1] ) ) * s / 10 );
				waitFor( FRAME );
			}
			touch( MotionEvent.ACTION_UP, i( n[2] ), i( n[3] ) );
			waitFor( 3 * FRAME );
			break;
		case "key":
			int code = KeyEvent.keyCodeFromString( "KEYCODE_" + n[0] );
			topWindow().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, code ) );
			waitFor( FRAME );
			topWindow().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, code ) );
			waitFor( 3 * FRAME );
			break;
		case "home":
			// The Home key: the activity on top leaves the screen for MS, then the user comes back to it.
			stack.get( stack.size() - 1 ).pause().stop();
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( i( n[0] ) ) );
			stack.get( stack.size() - 1 ).restart().resume();
			waitFor( 3 * FRAME );
			break;
		case "text":
			View focus = topWindow().findFocus();
			if ( focus instanceof TextView )
			{
				((TextView) focus).append( a[1].trim() );
			}
			waitFor( FRAME );
			break;
		case "shot":
			shot( n[0] );
			break;
		default:
			throw new IllegalArgumentException( "unknown step: " + step );
		}
	}

	private static int i( String s )
	{
		return Integer.parseInt( s );
	}

	/**
	 * Advances the main looper's clock (Robolectric's, not real time) one frame at a time, following
	 * activity starts and ends and drawing each frame; work on other threads (the platform's
	 * requests to its server) answers in the first frame after it is done.
	 */
	public void waitFor( int ms )
	{
		for ( int t = 0; t < ms && !stack.isEmpty(); t += FRAME )
		{
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( FRAME ) );
			follow();
			// A window just started is laid out at its first frame.
			if ( !stack.isEmpty() && top().getWindow().getDecorView().getWidth() > 0 )
			{
				draw();
			}
		}
	}

	private void follow()
	{
		Activity activity = top();
		ShadowActivity shadow = shadowOf( activity );
		Intent started = shadow.getNextStartedActivity();
		// An intent that names no activity goes to the app's activity that declares it, as Android resolves it.
		ComponentName component = started == null ? null : started.resolveActivity( activity.getPackageManager() );
		if ( component != null )
		{
			try
			{
				Class<? extends Activity> c = Class.forName( component.getClassName() ).asSubclass( Activity.class );
				stack.get( stack.size() - 1 ).pause().stop();
				// As Android does, the stopped activity's window is hidden: neither drawn nor touched.
				activity.getWindow().getDecorView().setVisibility( View.INVISIBLE );
				int requestCode = lastRequestCode( shadow, started );
				ActivityController<? extends Activity> next = Robolectric.buildActivity( c, new Intent( started ).setComponent( component ) );
				if ( requestCode >= 0 )
				{
					// Started for a result: the new activity knows its caller, as on a device.
					shadowOf( next.get() ).setCallingActivity( activity.getComponentName() );
					shadowOf( next.get() ).setCallingPackage( activity.getPackageName() );
				}
				startedActivities.add( started );
				stack.add( next.setup() );
				requestCodes.add( requestCode );
				requests.add( started );
			}
			catch ( ClassNotFoundException e )
			{
				System.out.println( "Host: no activity " + started.getComponent() );
			}
			return;
		}
		if ( started != null )
		{
			toOtherApps.add( started );
			Intent inner = started.getParcelableExtra( Intent.EXTRA_INTENT );
			Intent shown = inner != null ? inner : started;
			System.out.println( "Host: for another app (none is installed): " + shown.getAction() + " " + shown.getType() + " " + shown.getData() + " " + shown.getStringExtra( Intent.EXTRA_TEXT ) );
		}
		if ( activity.isFinishing() )
		{
			ActivityController<? extends Activity> done = stack.remove( stack.size() - 1 );
			int requestCode = requestCodes.remove( requestCodes.size() - 1 );
			Intent request = requests.remove( requests.size() - 1 );
			ShadowActivity doneShadow = shadowOf( done.get() );
			done.pause().stop().destroy();
			if ( !stack.isEmpty() )
			{
				if ( requestCode >= 0 )
				{
					shadowOf( top() ).receiveResult( request, doneShadow.getResultCode(), doneShadow.getResultIntent() );
				}
				top().getWindow().getDecorView().setVisibility( View.VISIBLE );
				stack.get( stack.size() - 1 ).restart().resume();
			}
		}
	}

	private static int lastRequestCode( ShadowActivity shadow, Intent started )
	{
		for ( ShadowActivity.IntentForResult r = shadow.getNextStartedActivityForResult(); r != null; r = shadow.getNextStartedActivityForResult() )
		{
			if ( r.intent.filterEquals( started ) )
			{
				return r.requestCode;
			}
		}
		return -1;
	}

	/** The window on top: the last dialog or popup shown, else the activity's own. */
	private View topWindow()
	{
		List<View> views = windows();
		return views.isEmpty() ? top().getWindow().getDecorView() : views.get( views.size() - 1 );
	}

	/** The shown windows bottom to top: by window type as Android stacks them (an activity under its dialogs), then in the order added. */
	public static List<View> windows()
	{
		List<View> shown = new ArrayList<>();
		for ( View v : WindowManagerGlobal.getInstance().getWindowViews() )
		{
			if ( v.isShown() )
			{
				shown.add( v );
			}
		}
		shown.sort( ( a, b ) -> Integer.compare( type( a ), type( b ) ) );
		return shown;
	}

	private static int type( View window )
	{
		return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ( (WindowManager.LayoutParams) window.getLayoutParams() ).type : 0;
	}

	/** Where a window stands on the 480x800 screen: full-size windows at 0,0, smaller ones centred. */
	private int[] origin( View window )
	{
		View screen = top().getWindow().getDecorView();
		return new int[] { ( screen.getWidth() - window.getWidth() ) / 2, ( screen.getHeight() - window.getHeight() ) / 2 };
	}

	private void touch( int action, int x, int y )
	{
		if ( stack.isEmpty() )
		{
			// The press ended the app (an exit soft key acts on press); the release goes nowhere.
			return;
		}
		// As on Android, a gesture stays with the window its press went to, even when another window
		// (a dialog that an answer brings) opens over it before the release.
		View window = action == MotionEvent.ACTION_DOWN || gestureWindow == null ? topWindow() : gestureWindow;
		gestureWindow = window;
		int[] o = origin( window );
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain( now, now, action, x - o[0], y - o[1], 0 );
		if ( window == top().getWindow().getDecorView() )
		{
			top().dispatchTouchEvent( e );
		}
		else
		{
			window.dispatchTouchEvent( e );
		}
		e.recycle();
	}

	/**
	 * Draws every shown window, bottom to top, on the screen bitmap, as Android draws the screen each
	 * frame (Robolectric draws nothing by itself, and the game lays out some of its controls as it draws).
	 */
	private Bitmap draw()
	{
		View screen = top().getWindow().getDecorView();
		if ( bitmap == null || bitmap.getWidth() != screen.getWidth() || bitmap.getHeight() != screen.getHeight() )
		{
			bitmap = Bitmap.createBitmap( screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888 );
		}
		bitmap.eraseColor( 0 );
		Canvas canvas = new Canvas( bitmap );
		for ( View window : windows() )
		{
			int[] o = origin( window );
			canvas.save();
			canvas.translate( o[0], o[1] );
			window.draw( canvas );
			canvas.restore();
		}
		return bitmap;
	}

	/** Saves the screen as target/screens/NAME.png. */
	public File shot( String name ) throws Exception
	{
		File file = new File( "target/screens/" + name + ".png" );
		file.getParentFile().mkdirs();
		try ( FileOutputStream out = new FileOutputStream( file ) )
		{
			draw().compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		System.out.println( "Host: saved " + file );
		return file;
	}
}
