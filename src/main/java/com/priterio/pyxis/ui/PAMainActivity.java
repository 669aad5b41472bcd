/*
 * The main activity ties app-wide services to the Android lifecycle. onCreate starts and binds
 * TaskService and sets up the image loader and the Facebook UI helper. It then reads feature flags
 * from the manifest, initialises ActionDispatcher and turns the challenge extras in the launch
 * intent into dispatched action codes. Each lifecycle callback records a process-state number in
 * AppState, and several also update inBackground and forward to PlatformHub or the Facebook
 * helper. Results for request codes 102 and 103 become ordered string lists for the dispatcher.
 * finalized shuts down the dispatcher, helper and hub, then clears the static instance.
 */
package com.priterio.pyxis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.flurry.android.FlurryAgent;
import com.priterio.pyxis.AppLogger;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.platformlib.hub.PlatformHub;
import com.priterio.pyxis.service.TaskService;
import com.priterio.pyxis.ui.fragments.AvatarPickerFragment;
import com.priterio.pyxis.ui.fragments.MainMenuFragment;
import com.priterio.pyxis.ui.fragments.PlayedGameFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * メイン画面のActivityです
 * @class    PAMainActivity
 * @brief
 */
public class PAMainActivity extends FragmentActivity {

	/**
	 * Set in onCreate and cleared in finalized. onBackPressed does nothing while it is null, and
	 * ExitDialogListener reaches finalized through it.
	 */
	public  static PAMainActivity instance;
	private UiLifecycleHelper uiHelper;

	// サービス接続コールバック
	private ServiceConnection mConnection = new ServiceConnectionListener(this);
	
	/**
	 * 終了処理を実行します
	 * @param　finish 自身を終了するか否か
	 */
	public void finalized(boolean finish) {
	    AppLogger.log("PA Main Activity is finalized.");

	    // ActionDispatcher終了処理
	    ActionDispatcher.shutdown();

		// UIライフサイクルヘルパーを破棄する
		uiHelper.onDestroy();

	    // プラットフォームハブを終了する
	    PlatformHub.getInstance().destroy();
	    
	    // After teardown the app counts as backgrounded, as it does after pause and stop.
	    AppState.inBackground = true;

	    instance = null;
	    
	    // onBackPressed and onDestroy pass false, because the activity is already finishing or
	    // being destroyed on those paths. Only the exit dialog passes true.
	    if(finish) {
	    	finish();
	    }
	}


	/**
	 * A field initialiser, so it already exists when onCreate hands it to UiLifecycleHelper.
	 */
	public  Session.StatusCallback callback = new SessionStatusCallback(this);
	
	/**
	 * Facebookコールバックを取得する
	 * @param  なし
	 * @return  FacebookのStatusCallback
	 * @exception
	 */
	public Session.StatusCallback getFacebookCallback() {
		return callback;
	}

	/**
	 * onActivityResultイベントです
	 * 他アプリから戻ってきた際に呼び出されます
	 * @param  requestCode   request code
	 * @param  resultCode    result code
	 * @param  data          intent data
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Facebook helper and the platform hub see every result before the app-specific
		// request codes are checked.
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);

	    // プラットフォームハブへ通知する
	    PlatformHub.getInstance().onActivityResult(
	    		requestCode,
	    		resultCode,
	    		data);

	    // リクエストコード102の結果を処理する
	    if (requestCode == 102) {
	    	// Result OK時のみ処理を実行
	    	if (resultCode == Activity.RESULT_OK) {
	    		// 返却値からデータを取得する
	    		
	    		ArrayList<String> parameters = new ArrayList<String>();

	    		// Position matters to the receiver of action 803: Oppoappuserno, Gamescore,
	    		// Adscore, Bmgno, then Playtime. An absent extra is added as a null entry.
	    		parameters.add(data.getStringExtra("Oppoappuserno"));
	    		parameters.add(data.getStringExtra("Gamescore"));
	    		parameters.add(data.getStringExtra("Adscore"));
	    		parameters.add(data.getStringExtra("Bmgno"));
	    		parameters.add(data.getStringExtra("Playtime"));
	    		ActionDispatcher.getInstance().dispatch(803, parameters);
	    	}
	    }
	    // リクエストコード103の結果を処理する
	    else if (requestCode == 103) {

	    	if (resultCode == Activity.RESULT_OK) {
	    		// 返却値からデータを取得する
	    		
	    		ArrayList <String> parameters = new ArrayList<String>();

	    		// Same five-position layout as request 102, except that Challengeid comes first,
	    		// and it is sent as action 806.
	    		parameters.add(data.getStringExtra("Challengeid"));
	    		parameters.add(data.getStringExtra("Gamescore"));
	    		parameters.add(data.getStringExtra("Adscore"));
	    		parameters.add(data.getStringExtra("Bmgno"));
	    		parameters.add(data.getStringExtra("Playtime"));
	    		ActionDispatcher.getInstance().dispatch(806, parameters);
	    	}
	    }
	}

	/**
	 * 戻るキーが押された際に呼び出されます
	 * 画面を一つ遡ります
	 * @param  なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	public void onBackPressed() {
		// Ignores the back key once finalized has cleared the static instance.
		if (PAMainActivity.instance == null) {
			return;
		}

		// MainMenuFragmentが処理した場合は何もしない
		if (ActionDispatcher.currentFragment == MainMenuFragment.getInstance()) {
			// The main menu consumes the key only when handleBack returns true. Otherwise control
			// falls through to the back-stack check below.
			if(MainMenuFragment.getInstance().handleBack()){
				return;
			}
		}
		// PlayedGameFragmentの場合はフラグメント側で処理する
		else if (ActionDispatcher.currentFragment == PlayedGameFragment.getInstance()) {
			// The played-game screen always consumes the key, whatever handleBack does.
			PlayedGameFragment.getInstance().handleBack();
			return;
		}
		// AvatarPickerFragmentの場合は何もしない
		else if (ActionDispatcher.currentFragment == AvatarPickerFragment.getInstance()) {
			// Back is swallowed entirely while the avatar picker is current.
			return;
		}

		// バックスタックが0の場合はアプリケーション終了
		if (instance.getSupportFragmentManager()
				.getBackStackEntryCount() == 0) {
			// With an empty back stack the app is torn down first. The default handling then
			// finishes the activity, which is why finalized gets false.
			finalized(false);
			super.onBackPressed();
		}
		else {
			// With entries on the back stack, the dispatcher steps back one screen instead of
			// leaving.
			ActionDispatcher.navigateBack();
		}
	}

	/**
	 * Activityの生成時に呼び出されます
	 * @param  savedInstanceState  saved instance state.
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// API Level 11以上のときはハードウェアアクセラレーションをオン
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	    }

		// 自身のインスタンスを取得します
		instance = this;

		// プロセス状態を生成に変更します
		AppState.setProcessState(1);
		
		// TaskServiceを開始する
		Intent mIntent = new Intent(this, TaskService.class);
		// Started as well as bound, so the service does not depend on this binding alone.
		// onDestroy unbinds it.
		startService(mIntent);
		bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);

		// ImageLoader初期設定
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_user_photo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		
		// Empty image URIs show the default user photo, and loaded images are cached both in
		// memory and on disk.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
		.defaultDisplayImageOptions(options)
		.build();
		
		ImageLoader.getInstance().init(config);

		// UIライフサイクルヘルパーを生成する
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// Reset on every create. Only challenge type 4 below fills it with a score.
		AppState.pendingGameScore = "";

		// These values apply if the package lookup fails: no play before sign-in, every SNS
		// enabled, and TG disabled.
		boolean playGameBeforeSignin			= false;
		boolean disableFacebook					= false;
		boolean disableGooglePlus				= false;
		boolean tgEnabled						= false;
		Intent intent = this.getIntent();
		boolean disableVK						= false;

		try {
			ApplicationInfo ai =
				getPackageManager().getApplicationInfo(getPackageName(),
														PackageManager.GET_META_DATA);

			playGameBeforeSignin = ai.metaData.getBoolean(
									"com.priterio.pyxis.option.PlayGameBeforeSignin", false);

			// SNSフラグ設定
			disableFacebook   = !ai.metaData.getBoolean("com.priterio.pyxis.option.EnableFacebook",    true);
			// Each Enable flag defaults to true when missing from the meta-data, so a network is
			// turned off only by an explicit false. EnableTG also defaults to true here, unlike
			// the false used when the lookup fails.
			disableGooglePlus = !ai.metaData.getBoolean("com.priterio.pyxis.option.EnableGooglePlus",  true);
			disableVK         = !ai.metaData.getBoolean("com.priterio.pyxis.option.EnableVK",          true);
			tgEnabled   = ai.metaData.getBoolean("com.priterio.pyxis.option.EnableTG",   true);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// PAIDを取得します
		String paId        = getString(R.string.pa_app_id);
		String facebookId  = getString(R.string.fb_app_id);
		// Google Plus uses a fixed identifier rather than a string resource like the others.
		String googlePlusId= "googleplus";
		String vkId        = getString(R.string.vk_app_id);

		if (disableFacebook)   facebookId    = null;
		if (disableGooglePlus) googlePlusId  = null;
		if (disableVK)         vkId          = null;

		// Example: with EnableFacebook, EnableGooglePlus and EnableVK all false, the three ids are
		// null and creation throws. An empty fb_app_id or vk_app_id string also counts as missing.
		if (TextUtils.isEmpty(facebookId) && TextUtils.isEmpty(googlePlusId) && TextUtils.isEmpty(vkId)) {
			throw new IllegalArgumentException("You must register at least one SNS ID.");
		}

		// The dispatcher must be initialised before refresh and before any of the challenge
		// dispatches below.
		ActionDispatcher.initialize(paId, facebookId, googlePlusId, vkId, tgEnabled, playGameBeforeSignin);

		ActionDispatcher.getInstance().refresh();

		// The flag survives recreation through the saved bundle. The intent extra can set it but
		// never clear it, because of the or-assignment.
		AppState.challengeFromGameMenu = savedInstanceState == null ? false : savedInstanceState.getBoolean("ChallengeFromGamemenu", false);
		AppState.challengeFromGameMenu |= intent.getBooleanExtra("ChallengeFromGamemenu", false);

		// ラウンチ元のチャレンジタイプを取得
		final int challengeType = intent.getIntExtra("Challengetype", -1);

		// Each extra is removed after reading, so later reads of this activity's intent no longer
		// see it.
		intent.removeExtra("Challengetype");

		// Any type other than the -1 default marks a challenge launch, including values outside 1
		// to 4, which dispatch nothing further.
		if (challengeType != -1) {
			AppState.launchedForChallenge = true;

			if (challengeType == 1) {
				final String  opponentId = intent.getStringExtra("Oppoappuserno");
				// getLongExtra falls back to 0, so a missing score is sent as "0".
				final Long    gameScore  = intent.getLongExtra  ("Gamescore", 0);

				intent.removeExtra("Oppoappuserno");
				intent.removeExtra("Gamescore");

				ArrayList<String> p = new ArrayList<String>();

				// Action 802 receives type, opponent id and score as strings, e.g. ["1", id,
				// "1500"].
				p.add("" + challengeType);
				p.add(opponentId);
				p.add("" + gameScore);

				ActionDispatcher.getInstance().dispatch(802, p);
			}
			else if (challengeType == 2) {
				// Type 2 puts a challenge id in place of the opponent and dispatches 805 with the
				// same three-position layout.
				final String challengeId = intent.getStringExtra("Challengeid");
				final Long   gameScore   = intent.getLongExtra  ("Gamescore", 0);

				intent.removeExtra("Challengeid");
				intent.removeExtra("Gamescore");

				ArrayList<String> p = new ArrayList<String>();

				p.add("" + challengeType);
				p.add(challengeId);
				p.add("" + gameScore);

				ActionDispatcher.getInstance().dispatch(805, p);
			}
			else if (challengeType == 3) {
				// Type 3 sends only the score, as action 809.
				final Long gameScore = intent.getLongExtra("Gamescore", 0);

				intent.removeExtra("Gamescore");

				ArrayList<String> p = new ArrayList<String>();

				p.add("" + gameScore);

				ActionDispatcher.getInstance().dispatch(809, p);
			}
			else if (challengeType == 4) {
				final Long gameScore = intent.getLongExtra("Gamescore", 0);

				intent.removeExtra("Gamescore");

				// Type 4 passes the score through AppState rather than as a parameter, then
				// dispatches 200 with no list.
				AppState.pendingGameScore = "" + gameScore;

				ActionDispatcher.getInstance().dispatch(200, null);
			}
		}
		// ラウンチ元のチャレンジタイプがない場合
		else {
			// Only a fresh start resets launchedForChallenge; on recreation the earlier value is
			// kept.
			if (savedInstanceState == null) {
				AppState.launchedForChallenge = false;
			}
		}

		// ライフサイクル開始イベントを投げる
		ActionDispatcher.getInstance().dispatch(1, null);
	}

	/**
	 * Activityの破棄時に呼び出されます
	 * @param　なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();

	    // Pairs with the bindService call in onCreate.
	    unbindService(mConnection);
	    // ライフサイクル進行
	    AppState.setProcessState(7);

		// まだcleanupされていない場合
		if (AppState.cleanupState == 1) {
		    // 終了処理を行う
		    finalized(false);
			// Moving to 2 keeps a later pass through this check from calling finalized again.
			AppState.cleanupState = 2;
		}
	}

	/**
	 * ローメモリ時に呼び出されます<br>
	 * メモリ不足時にシステムに呼び出される可能性があります。
	 * @param　なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// ローメモリ状態に変更する
		AppState.lowMemory = true;
	}


	/**
	 * ポーズ時に呼び出されます<br>
	 * 電源キー押下時などのフォアグラウンドでなくなった場合<br>
	 * なども呼び出されます。
	 *
	 * @see android.app.Activity#onResume
	 * @see android.app.Activity#onSaveInstanceState
	 * @see android.app.Activity#onStop
	 * @param なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onPause() {
	    super.onPause();

	    // Cleared while paused. onResume restores it only if the dispatcher is initialised.
	    ChallengeManager.handler = null;
	    
	    // ライフサイクルを進行します
	    AppState.setProcessState(4);

		uiHelper.onPause();

	    AppState.inBackground = true;
	}


	/**
	 * 再開時に呼び出されます<br>
	 * ポーズから再開に移行する場合、またはアプリ起動時に<br>
	 * このイベントが取得できます。
	 *
	 * @see android.app.Activity#onPause
	 * @see android.app.Activity#onSaveInstanceState
	 * @see android.app.Activity#onStop
	 * @param なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onResume() {
	    super.onResume();

	    ActionDispatcher.getInstance().refresh();

	    // ライフサイクル進行
	    AppState.setProcessState(3);

		uiHelper.onResume();

		// プラットフォームハブを再開する
	    PlatformHub.getInstance().resume();

	    // 再開状態に変更
	    AppState.inBackground = false;

		if (ActionDispatcher.isInitialized()) {
			// The handler comes from the dispatcher and is replaced on every resume.
			ChallengeManager.handler = ActionDispatcher.getInstance().handler;
		}
	}

	/**
	 * 状態の保存時に呼び出されます
	 * @param　なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Read back in onCreate, so challengeFromGameMenu survives recreation.
		outState.putBoolean("ChallengeFromGamemenu", AppState.challengeFromGameMenu);

		uiHelper.onSaveInstanceState(outState);

		// The same flag DismissListener sets when a dialog is dismissed.
		AppState.setInstanceStateSaved(true);
	}

	/**
	 * 開始時に呼び出されます<br>
	 * 起動時と再開時に通知される可能性が有ります。<br>
	 * アプリケーション状態を開始状態に設定します。
	 * @param  なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// States set by this activity: 1 create, 2 start, 3 resume, 4 pause, 5 stop, 7 destroy.
		AppState.setProcessState(2);

		// プラットフォームハブを開始する
	    PlatformHub.getInstance().start();

		// The Flurry session opened here is closed in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	/**
	 * 停止時に呼び出されます<br>
	 * アプリの処理状態を停止状態に変更します。
	 *
	 * @param  なし
	 * @return なし
	 * @exception なし
	 */
	@Override
	protected void onStop() {
	    super.onStop();

	    // アプリの処理状態を変更します
	    AppState.setProcessState(5);

		// プラットフォームハブを停止します
	    PlatformHub.getInstance().stop();
	    
	    // inBackground is true after pause, stop and finalized, and false only after resume.
	    AppState.inBackground = true;

		FlurryAgent.onEndSession(this);
	}
}
