/*
 * Routes traffic in both directions between the app's screens and FeatureFlags. Screens send an
 * integer action code with string parameters to onAction, which makes one FeatureFlags request,
 * opens a dialog or changes the visible fragment. FeatureFlags has this dispatcher as its listener
 * from construction on and replies through two methods: onData passes JSON payloads to fragment
 * singletons and dialogs, and onFlags hands int arrays to a fragment and then puts it on screen. A
 * single instance is built by initialize(), fetched by getInstance() and dropped by reset(). The
 * static currentFragment is shared by showFragment, replaceMainFragment and navigateBack, so a
 * fragment that is already shown is not committed again. Nearly every UI call goes through
 * PAMainActivity.instance, so the activity must exist before initialize() and while events arrive.
 */
package com.priterio.pyxis.ui;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;

import com.priterio.pyxis.AppLogger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.common.Bootstrap;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.platformlib.ItemModels;
import com.priterio.pyxis.platformlib.PAUser;
import com.priterio.pyxis.platformlib.Storage;
import com.priterio.pyxis.platformlib.UiEventListener;
import com.priterio.pyxis.ui.AppContext.Router;
import com.priterio.pyxis.ui.dialogs.CompeteListDialog;
import com.priterio.pyxis.ui.dialogs.DetailDialog;
import com.priterio.pyxis.ui.dialogs.InfoDialog;
import com.priterio.pyxis.ui.dialogs.ListDialog;
import com.priterio.pyxis.ui.dialogs.LoadingDialog;
import com.priterio.pyxis.ui.dialogs.LoginPromptDialog;
import com.priterio.pyxis.ui.dialogs.MatchDialog;
import com.priterio.pyxis.ui.dialogs.ResultDialog;
import com.priterio.pyxis.ui.fragment.HelpFragment;
import com.priterio.pyxis.ui.fragments.AvatarPickerFragment;
import com.priterio.pyxis.ui.fragments.DetailListFragment;
import com.priterio.pyxis.ui.fragments.HomeFragment;
import com.priterio.pyxis.ui.fragments.ImagePickerFragment;
import com.priterio.pyxis.ui.fragments.MainListFragment;
import com.priterio.pyxis.ui.fragments.MainMenuFragment;
import com.priterio.pyxis.ui.fragments.OptionsFragment;
import com.priterio.pyxis.ui.fragments.PagedListFragment;
import com.priterio.pyxis.ui.fragments.ProfileManager;
import com.priterio.pyxis.ui.fragments.RecordsFragment;
import com.priterio.pyxis.ui.fragments.SessionManager;
import com.priterio.pyxis.ui.fragments.SettingsFragment;
import com.priterio.pyxis.ui.fragments.TabbedListFragment;
import com.priterio.pyxis.ui.popup.BmgOptionDialog;
import com.priterio.pyxis.ui.popup.FriendChallengeDialog;
import com.priterio.pyxis.ui.popup.PushPopupDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionDispatcher implements UiEventListener
{
	/**
	 * Set only by initialize() while it is null and cleared by reset(); getInstance() throws
	 * whenever it is null.
	 */
	private static ActionDispatcher instance = null;
	private static boolean initialized = false;
	
	/**
	 * Built once in the constructor; onAction sends every server or platform request through it,
	 * and syncLocale reads the language setting from it.
	 */
	FeatureFlags				featureFlags;
	
	/**
	 * The fragment most recently put on screen, or the one found under the content after
	 * navigateBack; both show methods compare against it and skip a fragment that is already
	 * current. reset() sets it to null.
	 */
	public static Fragment currentFragment = null;
	
	/**
	 * These are static and set in the constructor from whether facebookId, googleId and vkId were
	 * empty, so each new instance overwrites them.
	 */
	private static boolean facebookIdEmpty = false;
	private static boolean googleIdEmpty = false;
	private static boolean vkIdEmpty = false;
	private static boolean telegramOptionOff = false;

	/**
	 * The open MatchDialog: onData 131 updates it in place while it is showing instead of opening
	 * a second one, and 138 applies a result only while it is showing.
	 */
	public MatchDialog	dialog;
	/**
	 * Handled like dialog, but for onData 113: a compete list that arrives while this dialog is
	 * showing updates it, and otherwise a new dialog replaces it.
	 */
	private CompeteListDialog competeDialog;

	public boolean pending = false;

	public Handler handler = new MessageHandler(this);

	/** Sends a challenge with the score the game handed over (802). */
	public final Submitter submitter = new Submitter();

	/** Answers a challenge with the score the game handed over (805), and leaves the profile's forms. */
	public final Navigator navigator = new Navigator();
	
    
    /**
     * Converts dp to pixels with the activity's display density and truncates the result; e.g. 10
     * dp at density 1.5 gives 15 px, and at density 2.625 gives 26 (26.25 truncated).
     */
    public static int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
        					PAMainActivity.instance.getResources().getDisplayMetrics());
    }
    
    /**
     * Swaps the fragment in R.id.main_lout_holder without touching the back stack, so Back does
     * not undo it; onFlags 3 to 6 use it. Requires PAMainActivity.instance to be set, and commits
     * nothing when the fragment is already current.
     */
    private static void replaceMainFragment(Fragment fragment)
    {
    	FragmentManager	fragmentManager	= PAMainActivity.instance.getSupportFragmentManager();
		FragmentTransaction	fragmentTransaction	= fragmentManager.beginTransaction();
		
		if (currentFragment!=fragment) {
			fragmentTransaction.replace(R.id.main_lout_holder, fragment).commit();
			
			currentFragment = fragment;
		}
    }
    
    /**
     * Shows a fragment over the whole content area. With stack set, it is added on top and
     * recorded on the back stack, so navigateBack removes it again. Without stack, it replaces the
     * content under the tag "NodeFrag". Nothing happens when there is no activity or when the
     * fragment is already current.
     */
    private static void showFragment(Fragment fragment, boolean stack) {
    	if (PAMainActivity.instance!=null) {
	    	FragmentManager	fragmentManager	= PAMainActivity.instance.getSupportFragmentManager();
	    	FragmentTransaction	fragmentTransaction	= fragmentManager.beginTransaction();
	    	
	    	if (currentFragment!=fragment) {
				if (stack) {
					fragmentTransaction.addToBackStack("StackedFrag");
					fragmentTransaction.add(android.R.id.content, fragment).commit();
				} else {
					// The screens stacked on the content go with it, so Back does not bring them back.
					fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					// One already there (the main menu under a tab's screen) is shown anew, so it starts over.
					if (fragment.isAdded()) {
						fragmentManager.beginTransaction().remove(fragment).commit();
						// Runs the removal at once, so the replace below adds the fragment fresh
						// instead of finding it still attached.
						fragmentManager.executePendingTransactions();
					}
					// replace() only clears fragments in android.R.id.content, so the
					// PagedListFragment singleton, which onFlags 3 places with
					// replaceMainFragment, is removed explicitly in the same transaction.
					fragmentTransaction.remove(PagedListFragment.getInstance());
					fragmentTransaction.replace(android.R.id.content, fragment, "NodeFrag").commit();
				}
				
				currentFragment = fragment;
	    	}
    	}
    }

    /**
     * Only the first call builds the dispatcher. Later calls, including any different ids they
     * pass, are ignored until reset() clears the instance.
     */
    public static void initialize(String clientId, String facebookId, String googleId, String vkId, boolean telegramEnabled, Boolean isDebug) {
        if (instance == null) {
        	AppLogger.debug("UI Contoller is created new.");
            instance = new ActionDispatcher(clientId, facebookId, googleId, vkId, telegramEnabled, isDebug);
            initialized = true;
        }        
    }

    public static boolean isInitialized() {
        // Follows instance, so it becomes false again after reset().
        return instance != null;
    }

    /**
     * Throws before initialize() and again after reset() or shutdown(), until the next
     * initialize().
     */
    public static ActionDispatcher getInstance() {
        if (instance == null)
            throw new IllegalArgumentException(
                    "You must call UIController.initialize() before getInstance().");
        return instance;
    }
    
	/**
	 * OptionsFragment gets its onBack hook before it leaves. currentFragment is then the fragment
	 * left on top of the content by the pop (getFragments() keeps empty and reused slots, so its
	 * order does not tell).
	 */
	public static void navigateBack() {
		if (currentFragment==OptionsFragment.getInstance()) {
			OptionsFragment.getInstance().onBack();
		}
		
		FragmentManager	fragmentManager	= PAMainActivity.instance.getSupportFragmentManager();
    	// Uses the immediate form so the pop has already happened when findFragmentById looks at
    	// the content on the next line. With an empty back stack nothing is popped, and the
    	// content's current fragment is read back.
    	fragmentManager.popBackStackImmediate();
		currentFragment = fragmentManager.findFragmentById(android.R.id.content);
	}

    /**
     * Clears the cached fragment singletons and FeatureFlags, then drops the instance so the next
     * initialize() builds a new one. The static facebookIdEmpty to telegramOptionOff values keep
     * their old state.
     */
    public static void reset() {
    	MainMenuFragment.getInstance().clearInstance();
    	PagedListFragment.getInstance().clearInstance();
    	MainListFragment.getInstance().clearInstance();
    	DetailListFragment.getInstance().clearInstance();
    	TabbedListFragment.getInstance().clearInstance();
    	FeatureFlags.release();
    	currentFragment = null;
    	instance = null;
    }
    
    /**
     * Returns Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE (or UNDEFINED), the
     * value getScaleFactor and getLayoutMode branch on.
     */
    public static int getOrientation() {
    	return PAMainActivity.instance.getResources().getConfiguration().orientation;
    }
    
    public static int getScreenLayoutSize() {
        // Masks screenLayout down to its size bits, giving SCREENLAYOUT_SIZE_SMALL, NORMAL, LARGE,
        // XLARGE or UNDEFINED.
        return PAMainActivity.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
    
    /**
     * Portrait always gives 1. In landscape, small screens get 0.95, normal screens 0.88 and every
     * other size (large, xlarge, undefined) 0.8; e.g. a normal-size phone turned sideways gives
     * 0.88.
     */
    public static float getScaleFactor() {
    	float factor = 1;
    	if (getOrientation()==Configuration.ORIENTATION_LANDSCAPE) {
    		if (getScreenLayoutSize()==Configuration.SCREENLAYOUT_SIZE_SMALL) {
    			factor = 0.95f;
    		} else if (getScreenLayoutSize()==Configuration.SCREENLAYOUT_SIZE_NORMAL) {
    			factor = 0.88f;
    		} else {
    			factor = 0.8f;
    		}
    	}
    	
    	return factor;
    }
    
    /**
     * Switches the JVM default locale and the application resources to the language code stored on
     * CurrentUser. Only text loaded afterwards uses it, which is why action 711 also reloads the
     * settings and tab screens.
     */
    private void applyUserLocale() {
    	Locale locale = new Locale(ItemModels.CurrentUser.getInstance().getLanguage());
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Params are read by position and must hold at least as many entries as the case reads (e.g.
     * 201 reads two, 603 reads five); cases that read none accept null. Numeric entries go through
     * Integer.parseInt or Long.parseLong and throw NumberFormatException on non-numeric text. An
     * unlisted code does nothing.
     */
    @Override
	public void onAction(int code, ArrayList<String> params) {
		switch (code) {
			case 1:			featureFlags.startSession();								break;
			case 2:			featureFlags.resumeSession(params.get(0));					break;
			case 3:			featureFlags.switchSession(params.get(0));					break;
			case 5:			featureFlags.shareToFacebook();								break;
			case 6:			featureFlags.shareToVk(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);	break;
			case 7:			featureFlags.shareToGoogle();								break;
			case 100:		showFragment(MainMenuFragment.getInstance(), false);			break;
			case 200:		featureFlags.requestAccountInfo();								break;
			case 201:		featureFlags.signIn(null, params.get(0), params.get(1));					break;
			case 202:		featureFlags.signUp(null, params.get(0), params.get(1), params.get(2));				break;
			case 203:		featureFlags.recoverPassword(null, params.get(0));					break;
			case 204:		featureFlags.showEmailSignIn();								break;
			case 205:		featureFlags.connectSocial(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);	break;
			case 206:		featureFlags.showSignUp();								break;
			case 207:		featureFlags.showTerms();								break;
			case 208:		featureFlags.acceptTerms();								break;
			case 209:		featureFlags.refuseTerms();								break;
			case 210:		featureFlags.verifyPhone(params.get(0), params.get(1));			break;
			case 211:		featureFlags.requestVerificationCode(params.get(0));					break;
			case 212:		featureFlags.resendVerification();								break;
			case 213:		featureFlags.checkNickname(params.get(0), true);	break;
			case 214:		featureFlags.checkCredentials(params.get(0), params.get(1), true);	break;
			case 300:		featureFlags.requestGameList();								break;
			case 302:		featureFlags.requestGames(null);							break;
			case 303:		featureFlags.submitScore(null, params.get(0), Integer.parseInt(params.get(1)));	break;
			case 304:		featureFlags.requestGameDetail(params.get(0), params.get(1));	break;
			case 305:		featureFlags.requestGameInfo(params.get(0));					break;
			case 306:		featureFlags.launchGame(params.get(0));					break;
			case 307:		featureFlags.reportGameResult(params.get(0), params.get(1), params.get(2), Integer.parseInt(params.get(3)));	break;
			case 308:		featureFlags.requestGameRanking(params.get(0));					break;
			case 309:		featureFlags.findFacebookFriends();								break;
			case 310:		featureFlags.findVkFriends(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);	break;
			case 311:		featureFlags.requestInventory();								break;
			case 312:		featureFlags.findPhonebookFriends();								break;
			case 313:		featureFlags.useItem(params.get(0), params.get(1));					break;
			case 314:		featureFlags.purchaseProduct(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance, params.get(0), params.get(1));	break;
			case 315:		featureFlags.giftItem(params.get(0), params.get(1));					break;
			case 316:		featureFlags.sendGift(null, "1", params.get(0), params.get(1));			break;
			case 317:		featureFlags.findTelegramFriends();								break;
			case 318:		featureFlags.requestRewards();								break;
			case 319:		featureFlags.claimReward(params.get(0), params.get(1));	break;
			case 400:		featureFlags.requestProfile();								break;
			// The entries go in out of order: params 0, two empty strings, then params 2 and
			// params 1, with false and no callback; 904 passes the same order with true and a
			// ProfileUpdateCallback.
			case 401:		featureFlags.updateAccount(null, params.get(0), "", "", params.get(2), params.get(1), false);	break;
			case 402:		featureFlags.uploadAvatar(params.get(0));					break;
			case 500:		featureFlags.requestRankings();								break;
			case 501:		featureFlags.requestRanking("friend");				break;
			case 502:		featureFlags.requestRanking("country");				break;
			case 503:		featureFlags.requestRanking("global");				break;
			// Three params make the dialog: a heading and two labels. build() must run before
			// show().
			case 504:
				{
					DetailDialog detailDialog = new DetailDialog(PAMainActivity.instance, null);
					detailDialog.setHeading(params.get(0));
					detailDialog.setLabels(params.get(1), params.get(2));
					detailDialog.build();
					detailDialog.show();
					break;
				}
			case 600:		featureFlags.requestFriends();								break;
			case 601:		featureFlags.requestFriendship(params.get(0), "");								break;
			case 602:		featureFlags.requestFriendship(params.get(0), "invite");								break;
			case 603:		featureFlags.sendInvitation(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance, params.get(0), params.get(1), params.get(2), params.get(3), params.get(4));	break;
			case 700:		featureFlags.requestSettings();								break;
			case 701:		featureFlags.showVersionInfo();								break;
			case 702:		featureFlags.logout();								break;
			case 703:		featureFlags.showHelp();								break;
			case 704:		featureFlags.requestChallengeSettings();								break;
			case 705:		featureFlags.setNotification(params.get(0));					break;
			case 706:		featureFlags.setShare(params.get(0));					break;
			case 707:		featureFlags.showLanguageChoice();								break;
			case 708:		featureFlags.withdraw(params.get(0));					break;
			case 709:		featureFlags.updateLocale(params.get(0));					break;
			case 710:		 applyUserLocale();								break;
			// The locale is applied first so that the settings and tab screens reload their text
			// in the new language.
			case 711: 		applyUserLocale(); SettingsFragment.getInstance().reload(); TabbedListFragment.getInstance().refresh(); 	break;
			case 801:		featureFlags.requestChallenge(params.get(0));					break;
			// The challenge send is put off by 500 ms on a new Handler bound to the calling
			// thread's Looper, so this case must run on a thread that has one, such as the main
			// thread. The runnable gets this dispatcher and the same params list.
			case 802:
				{					
					Handler handler=new Handler();
					handler.postDelayed(new DelayedSubmitRunnable(this, params), 500); 			
					break;
				}
			// params 1 and 2 are parsed as long and params 3 as int, while params 0 and 4 pass as
			// text; 806 uses the same layout for sendChallengeResult.
			case 803:		featureFlags.sendChallenge(null, params.get(0), Long.parseLong(params.get(1)), 
										Long.parseLong(params.get(2)), Integer.parseInt(params.get(3)), params.get(4));
			break;
			case 804:featureFlags.acceptChallenge(params.get(0));		break;
			// Handled like 802: deferred 500 ms on a Handler bound to the current thread's Looper,
			// with the same params list passed to DelayedFetchRunnable.
			case 805:		
				{
					Handler handler=new Handler();
					handler.postDelayed(new DelayedFetchRunnable(this, params), 500); 			
					break;
				}
			case 806:featureFlags.sendChallengeResult(null, params.get(0), Long.parseLong(params.get(1)), Long.parseLong(params.get(2)), Integer.parseInt(params.get(3)), params.get(4)); break;
			case 807: featureFlags.declineChallenge(params.get(0));	break;
			case 808: featureFlags.requestChallengeHistory();	break;
			case 809: featureFlags.requestChallengeDetail(params.get(0));	break;
			case 810: featureFlags.requestCompeteList();break;
			case 900: featureFlags.showMyProfile(); break;
			case 901: featureFlags.showProfileEditor(); break;
			case 902: featureFlags.showChangePassword(); break;
			case 903: featureFlags.uploadProfilePicture(params.get(0)); break;
			case 904: featureFlags.updateAccount(new ProfileUpdateCallback(this), params.get(0), "", "", params.get(2), params.get(1), true); break;
			// Only params 0 and 1 are used, in the second and third positions; the first, fourth
			// and fifth arguments are empty strings, and the PasswordUpdateCallback receives the
			// result.
			case 905: featureFlags.updateAccount(new PasswordUpdateCallback(this), "", params.get(0), params.get(1), "", "", true); break;
			// -1 goes back one stacked screen. 99 replaces the content with a blank Fragment, and
			// because stack is false this also empties the back stack.
			case -1:		navigateBack();			break;
			case 99:	 	showFragment(new Fragment(),false);		break;
		}
	}

	/**
	 * Hands a payload to the screen or dialog that displays it, chosen by code; several codes
	 * share one fragment, which also receives the code so it can tell which list arrived.
	 * Everything is dropped when there is no activity.
	 */
	@Override
	public void onData(int code, JSONObject data) {
		if (PAMainActivity.instance!=null) {
			switch (code) {
				case 2:			HomeFragment.getInstance().loadData(code, data);			break;
				case 4:			AvatarPickerFragment.getInstance().loadImage(data);					break;
				case 5:
				case 601:
				case 603:
				case 602:
				case 604:       PagedListFragment.getInstance().loadData(code, data);	break;
	            case 7:
	            case 8:
	            case 9:
	            case 17:		MainListFragment.getInstance().loadData(code, data);					break;
				case 10:		DetailListFragment.getInstance().showData(data);		break;
				case 11:
				case 12:
				case 13:        TabbedListFragment.getInstance().loadData(code, data);				break;
				case 14:		MainMenuFragment.getInstance().updateBadgeCounts(data);				break;
				case 15:		AvatarPickerFragment.getInstance().showImage(data);					break;
				case 16:		new InfoDialog(PAMainActivity.instance, data).show();									break;
				case 20:		HomeFragment.getInstance().showPanel(5); break;
				case 21:		HomeFragment.getInstance().showPanel(4); break;
				case 22: 		LoginPromptDialog.getInstance().display();break;
				case 23: 		LoginPromptDialog.getInstance().cancel();break;				
				case 24: 		SettingsFragment.getInstance().loadData(code, data);break;				
				
				case 101:		if (data != null && data.optString("message") != null) UiHelper.showAlert(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), data.optString("message")); break;
				case 102:		if (data!=null) UiHelper.showAlert(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), data.optString("message")); break;
				case 103:		if (data!=null) UiHelper.showMessage(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), data.optString("message")); break;
				case 104:		UiHelper.showAlertThen(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), PAMainActivity.instance.getString(R.string.pa_msg_no_network), new ExitDialogListener(this)); break;
				case 111:		new ResultDialog(PAMainActivity.instance, data).show(); break;
				case 112:
				{
						new FriendChallengeDialog(PAMainActivity.instance, data).show();
					
						break;
				}
				case 113:
				{
					
					try {
						// Only a non-empty compete array opens or updates the dialog.
						// getJSONObject and getJSONArray throw JSONException when compete_list is
						// not an object or has no compete array; the catch below only prints the
						// trace, so nothing is shown.
						if (data != null && data.has("compete_list") && data.getJSONObject("compete_list").getJSONArray("compete").length() > 0) {

							if (competeDialog != null && competeDialog.isShowing()) {
								competeDialog.update(data);
							} else {
								competeDialog = null;
								competeDialog = new CompeteListDialog(PAMainActivity.instance, data);
								competeDialog.show();
							}
						}
						else {
							
							// An empty list ends the search and any automatic challenge before the
							// user is told. The alert's button goes to ExitOnClickListener, which
							// finalizes the activity.
							AppState.searching = false;
							if (AppState.autoChallenge) AppState.autoChallenge = false;
							
							UiHelper.showAlertThen(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice),
									PAMainActivity.instance.getString(R.string.pa_msg_getrandomuser_response_empty),
									new ExitOnClickListener(this));
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} 						
					
					break;
				}
				// Both listeners receive the same payload.
				case 121:       UiHelper.showConfirm(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_confirmbmg),
            				PAMainActivity.instance.getString(R.string.pa_msg_confirmbmg),
            				PAMainActivity.instance.getString(R.string.pa_text_yes),
            				PAMainActivity.instance.getString(R.string.pa_text_no), 
            				new BmgStartClickListener(this, data),
            				new ChallengeClickListener(this, data)); break;
            	case 122:       new BmgOptionDialog(PAMainActivity.instance, data).show(); break;
				case 131:
				{
					if (dialog != null && dialog.isShowing()) {
						dialog.update(data);
					} else {
						dialog = null;
						dialog = new MatchDialog(PAMainActivity.instance, data);
						dialog.show();
					}
					break;
				}
				case 132:       ListDialog.open(PAMainActivity.instance, 2, data); break;
				case 133:       ListDialog.open(PAMainActivity.instance, 3, data); break;
				case 134:       ListDialog.open(PAMainActivity.instance, 4, data); break;
				case 135:       ListDialog.open(PAMainActivity.instance, 1, data); break;
				case 136:
					// Expects non-null data whose message is a decimal index into
					// ListDialog.adapter; e.g. "3" sets the fourth row's status to "1" and redraws
					// the list. A non-numeric message throws NumberFormatException.
					if (data.has("message")) {
						int index = Integer.parseInt(data.optString("message"));
						ListDialog.adapter.itemAt(index).setStatus("1");
						ListDialog.adapter.notifyDataSetChanged();
					}
					break;
				case 138:
				{
					if (dialog != null && dialog.isShowing()) {
						dialog.applyResult(data);
					}
					break;
				}
				case 139:       ListDialog.open(PAMainActivity.instance, 5, data); break;
				case 140:       UiHelper.showAlertThen(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), data.optString("message"), new FinalizeClickListener(this)); break;
				case 141:
					UiHelper.showAlert(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), data.optString("message"));
					SettingsFragment.getInstance().reload();
					break;
                case 201:   	UiHelper.showLoading(PAMainActivity.instance); break;
                case 202:       UiHelper.hideLoading(); break;
				case 300:
				case 301:
				case 302:		SessionManager.getInstance().loadData(code, data);			break;	
				case 304:		ImagePickerFragment.getInstance().showImage(data);					break;
			}
		}
	}

	/**
	 * Hands the flag array to a screen and then shows it. Codes 3 to 6 swap the inner
	 * R.id.main_lout_holder and leave the back stack alone; 1 and 2 replace the whole content and
	 * clear the stack; 7 to 15 stack on top, so navigateBack returns from them. An unlisted code
	 * does nothing.
	 */
	@Override
	public void onFlags(int code, int[] flags) {
		switch (code) {
			case 1:
				HomeFragment.getInstance().applyFlags(flags);
				showFragment(HomeFragment.getInstance(),false);				
				break; 
			case 2:			
				AvatarPickerFragment.getInstance().applyFlags(flags);
				showFragment(AvatarPickerFragment.getInstance(), false);
				break;
			case 3:
				PagedListFragment pagedListFragment = PagedListFragment.getInstance();
				pagedListFragment.applyFlags(flags);
				replaceMainFragment(pagedListFragment);
				break;
			case 4:			
				MainListFragment.getInstance().applyFlags(flags);
				replaceMainFragment(MainListFragment.getInstance());
				break;
			case 5:			
				DetailListFragment.getInstance().applyFlags(flags);
				replaceMainFragment(DetailListFragment.getInstance());
				break;
			case 6:			
				TabbedListFragment.getInstance().applyFlags(flags);
				replaceMainFragment(TabbedListFragment.getInstance());
				break;
			case 7:			
				showFragment(Router.getInstance(), true);
				break;
			case 8:			
				showFragment(HelpFragment.getInstance(), true);
				break;
			// Codes 9 and 14 show the same OptionsFragment singleton and differ only in the
			// setMode argument.
			case 9:			OptionsFragment.getInstance().setMode(false);
				showFragment(OptionsFragment.getInstance(), true);
				break;
			case 10:		
				showFragment(ProfileManager.getInstance(), true);	
				break;
			case 11:		
				SessionManager.getInstance().applyFlags(flags);
				showFragment(SessionManager.getInstance(), true);	
				break;
			case 12:        
				RecordsFragment.getInstance().applyFlags(flags);
				showFragment(RecordsFragment.getInstance(), true);	
				break;
			case 13:		
				ImagePickerFragment.getInstance().applyFlags(flags);
				showFragment(ImagePickerFragment.getInstance(), true);
				break;
			case 14:		
				OptionsFragment.getInstance().setMode(true);
				showFragment(OptionsFragment.getInstance(), true);
				break;
			case 15:		
				SettingsFragment.getInstance().applyFlags(flags);
				showFragment(SettingsFragment.getInstance(), true);	
				break;
		}
	}
	
	@Override
	public void showChallengeFriend(String userId) {
		
		// Exceptions from show() are caught and dropped, so when the popup cannot be shown it
		// simply does not appear.
		PushPopupDialog thisDialog = new PushPopupDialog(PAMainActivity.instance, "challengefriend", userId, null);
		
		try {
			thisDialog.show();	
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * The home screen always gets the message; the login prompt gets it only when its singleton
	 * exists.
	 */
	@Override
	public void notifyMessage(String message) {
		HomeFragment.getInstance().notifyMessage(message);
		if (LoginPromptDialog.getInstance() != null) {
			LoginPromptDialog.getInstance().notifyMessage(message);
		}
	}
	
	/**
	 * Works out the wanted language: the stored setting, or for "system" the device language
	 * mapped through toSupportedLanguage, with "en" kept if the system resources cannot be read.
	 * When signed in and the account already has that language, the resources are switched only if
	 * they differ. When signed in with a different account language, action 709 asks the server to
	 * store the new one and the resources are left alone. When signed out, the resources are
	 * switched whenever they differ; e.g. setting "de" with English resources switches them to de.
	 */
	public void syncLocale() {
		String locale = featureFlags.getLocaleSetting();
		if (locale.equalsIgnoreCase("system")) {
			String getLang = "en";
			try {
			    // The "android" package's resources carry the device configuration, not the app's,
			    // which updateConfiguration may already have changed.
			    Resources systemRes = PAMainActivity.instance.getPackageManager().getResourcesForApplication("android");
			    Configuration systemConfig = systemRes.getConfiguration();
			    String lang = systemConfig.locale.getLanguage();
			    
			    getLang = featureFlags.toSupportedLanguage(lang);
			} catch (PackageManager.NameNotFoundException e) {}
			
			locale = getLang;
		}
		
		final boolean signedIn = PAUser.isSignedIn(PAMainActivity.instance);
		if (signedIn) {
			if (locale.equals(ItemModels.CurrentUser.getInstance().getLanguage())) {
				// Compared with the current resources so that updateConfiguration runs only when
				// the language actually changes.
				if (!locale.equalsIgnoreCase(PAMainActivity.instance.getResources().getConfiguration().locale.getLanguage())) {
					Locale tempLocale = new Locale(locale);
					Locale.setDefault(tempLocale);
					Configuration config = new Configuration();
					config.locale = tempLocale;
					PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());
				}
			} else {
				// The account's language differs, so ask the server to store the new one
				ArrayList<String> params = new ArrayList<String>();
				params.add(locale);
				// Goes through onAction, so it is the same updateLocale request a screen would
				// make; the resources are not touched on this path.
				onAction(709, params);
			}
		} else {
			if (!locale.equalsIgnoreCase(PAMainActivity.instance.getResources().getConfiguration().locale.getLanguage())) {
				Locale tempLocale = new Locale(locale);
				Locale.setDefault(tempLocale);
				Configuration config = new Configuration();
				config.locale = tempLocale;
				PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());
			}
		}
	}
	
	public CompeteListDialog getCompeteDialog() {
		return competeDialog;
	}
	
	/**
	 * True when googleId or vkId was present, or when facebookId was present and login is required.
	 * It goes through getInstance(), so it throws after reset().
	 */
	public boolean needsSetup() {
		boolean isIncomplete = ((!getInstance().isFacebookIdEmpty() && FeatureFlags.isLoginRequired()) || !getInstance().isGoogleIdEmpty() || !getInstance().isVkIdEmpty());
		
		return isIncomplete;
	}
	
	public boolean isFacebookIdEmpty() {
		return facebookIdEmpty;
	}
	
	public boolean isGoogleIdEmpty() {
		return googleIdEmpty;
	}
	
	public boolean isVkIdEmpty() {
		return vkIdEmpty;
	}
	
	public boolean isTelegramOptionOff() {
		return telegramOptionOff;
	}

	/**
	 * The screens' way in: a list of strings (or none) goes to onAction. A bare null lands here too.
	 */
	public void dispatch(int code, ArrayList<String> params) {
		onAction(code, params);
	}

	/** A data object goes to onData, as if the platform had sent it (codes 102 and 113). */
	public void dispatch(int code, Object data) {
		// Anything that is not a JSONObject, including null, is dropped without effect.
		if (data instanceof JSONObject) {
			onData(code, (JSONObject) data);
		}
	}

	/** A request's own answer, shown as the platform's answers are (102: the refusal's message). */
	public void handleResponse(int code, JSONObject data) {
		onData(code, data);
	}

	public ItemModels.CurrentUser getCurrentUser() {
		return ItemModels.CurrentUser.getInstance();
	}

	public static boolean isReady() {
		return isInitialized();
	}

	/** Brings the screens' language in line with the setting and the account (onCreate, onResume). */
	public void refresh() {
		syncLocale();
	}

	public static void shutdown() {
		reset();
	}

	public static int scaleDp(int dip) {
		return dipToPx(dip);
	}

	/**
	 * Returns pixels, like scaleDp: both delegate to dipToPx.
	 */
	public static int toDp(int dip) {
		return dipToPx(dip);
	}

	/** 1 portrait, 2 landscape: the popups size themselves by it. */
	public static int getLayoutMode() {
		return getOrientation();
	}

	/**
	 * Same value as getScaleFactor: 1 in portrait and 0.95, 0.88 or 0.8 in landscape.
	 */
	public static float getWidthRatio() {
		return getScaleFactor();
	}

	/** The changed password is not kept in the form it was typed in. */
	public static void onPasswordChanged() {
		if (SessionManager.getInstance().passwordView != null) {
			SessionManager.getInstance().passwordView.clearFields();
		}
	}

	/** A provider is off when its id was not given. */
	public boolean isFacebookDisabled() {
		return isFacebookIdEmpty();
	}

	public boolean isGoogleDisabled() {
		return isGoogleIdEmpty();
	}

	public boolean isVkDisabled() {
		return isVkIdEmpty();
	}

	public boolean isTelegramDisabled() {
		return isTelegramOptionOff();
	}

	/** The user signed in with this provider, so its friends are already linked. */
	public boolean isFacebookConnected() {
		return FeatureFlags.isFacebookLogin();
	}

	public boolean isGoogleConnected() {
		return FeatureFlags.isGoogleLogin();
	}

	public boolean isVkConnected() {
		return FeatureFlags.isVkLogin();
	}

	/**
	 * Facebook sharing also needs the FeatureFlags share switch; Google and VK sharing depend only
	 * on whether their ids were given.
	 */
	public boolean isFacebookShareDisabled() {
		return isFacebookDisabled() || !FeatureFlags.isFacebookShareEnabled();
	}

	public boolean isGoogleShareDisabled() {
		return isGoogleDisabled();
	}

	public boolean isVkShareDisabled() {
		return isVkDisabled();
	}

	/**
	 * True when at least one of the three providers can share; Telegram is not counted.
	 */
	public boolean hasShareOption() {
		return !isFacebookShareDisabled() || !isGoogleShareDisabled() || !isVkShareDisabled();
	}

	/** Sharing is on in the settings and there is somewhere to share to. */
	public boolean isShareEnabled() {
		// Only a stored "0" turns sharing off; any other value, including null, counts as on.
		return !"0".equals(Storage.PrefsStore.getValue("share")) && hasShareOption();
	}

	public class Submitter
	{
		/**
		 * Makes the same call as onAction 803, but with the caller's callback instead of null and
		 * without parsing strings.
		 */
		public void submit(ResultCallback callback, String opponentAppUserNo, long score, long adScore, int bmgNo, String playTime) {
			featureFlags.sendChallenge(callback, opponentAppUserNo, score, adScore, bmgNo, playTime);
		}
	}

	public class Navigator
	{
		/**
		 * Makes the same call as onAction 806, with the caller's callback instead of null.
		 */
		public void open(ResultCallback callback, String challengeId, long score, long adScore, int bmgNo, String playTime) {
			featureFlags.sendChallengeResult(callback, challengeId, score, adScore, bmgNo, playTime);
		}

		/** From a profile form back to the profile. */
		public void goBack() {
			SessionManager.getInstance().goBack();
		}
	}

    /**
     * Records which of facebookId, googleId and vkId were empty. It initializes Bootstrap and
     * ChallengeManager before building FeatureFlags, then registers itself so replies come back
     * through onData and onFlags. PAMainActivity.instance must already be set.
     */
    public ActionDispatcher(final String clientId, final String facebookId, final String googleId, String vkId, boolean telegramEnabled, Boolean isDebug)
    {
    	facebookIdEmpty = TextUtils.isEmpty(facebookId);
    	googleIdEmpty = TextUtils.isEmpty(googleId);
    	vkIdEmpty = TextUtils.isEmpty(vkId);
		telegramOptionOff = !telegramEnabled;
		Bootstrap.init();
		ChallengeManager.init();
    	// googleId is only recorded in googleIdEmpty; FeatureFlags receives facebookId and vkId.
    	featureFlags = new FeatureFlags(PAMainActivity.instance, clientId, facebookId, vkId, isDebug);
    	featureFlags.setListener(this);
    }
}
