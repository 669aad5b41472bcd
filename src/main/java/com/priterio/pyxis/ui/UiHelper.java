/*
 * Static UI helpers: density conversion, bitmap scaling and PNG saving, one shared loading
 * spinner, message dialogs built on a single layout, the share popup, field hint behaviour and
 * input validation. Every Dialog-based helper blocks popups through AppState, shows only while
 * PAMainActivity.instance is set, and re-allows popups if show throws. The dialogs differ in
 * button count, HTML handling, cancelability and attached listeners. The short methods at the end
 * forward to them under other names.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.platformlib.ItemModels.StoragePaths;
import com.priterio.pyxis.ui.dialogs.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class UiHelper
{
    // Loading spinner shown by showLoadingDialog, if any.
    public static LoadingDialog loadingDialog;

    /**
     * Multiplies by densityDpi / 160, the baseline density. At 480 dpi, 10 dp becomes 10 * 3.0 =
     * 30 px. The result is an unrounded float, e.g. 2.625 px for 1 dp at 420 dpi.
     */
    public static float dpToPx(final float dp, final Context context)
    {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    /**
     * Scales x and y independently to reach exactly wantedWidth by wantedHeight, so the aspect
     * ratio isn't kept. For example, 200x100 to 100x100 uses factors 0.5 and 1.0. The last
     * createBitmap argument turns on filtering.
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap, final int wantedWidth, final int wantedHeight)
    {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Matrix matrix = new Matrix();
        matrix.postScale(((float)wantedWidth / width), ((float)wantedHeight / height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // Writes the bitmap as "<fileName>.png"; returns its path, or "" on failure.
    public static String saveBitmapToFile(final Bitmap bitmap, final String fileName) {
        // createNewFile throws IOException if imageDir doesn't exist, and the method then returns
        // "".
        final File file = new File(StoragePaths.imageDir, fileName + ".png");
        String path = "";
        FileOutputStream fileOutputStream = null;
        try {
            // Deleting first drops an earlier image of the same name. If the delete fails,
            // createNewFile just returns false and the stream truncates the old file.
            file.delete();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // The path is set only when compress succeeds, so a failed compress or any IOException
            // before this leaves it "".
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                path = file.getAbsolutePath().toString();
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            // Closing in finally releases the stream on every path; a close error is swallowed and
            // doesn't alter the returned path.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (IOException ex2) {}
            }
        }
        return path;
    }

    /**
     * Swallows any exception from dismiss. The field keeps the dismissed instance, which
     * showLoadingDialog later sees as not showing and replaces.
     */
    public static void dismissLoadingDialog() {
        try {
            if (UiHelper.loadingDialog != null) {
                UiHelper.loadingDialog.dismiss();
            }
            return;
        }
        catch (Exception ex) {}
    }

    /**
     * A new spinner is created only when the field is null or the stored one isn't showing, so
     * repeated calls while one is visible do nothing. If showLoading throws, the field keeps its
     * old value.
     */
    public static void showLoadingDialog(final Context context) {
        try {
            if (UiHelper.loadingDialog == null) {
                UiHelper.loadingDialog = LoadingDialog.showLoading(context, "", "", true, true, null);
                return;
            }
            if (!UiHelper.loadingDialog.isShowing()) {
                UiHelper.loadingDialog = LoadingDialog.showLoading(context, "", "", true, true, null);
                return;
            }
        }
        catch (Exception ex) {}
    }

    /**
     * One-button notice. The left button reads OK and cancels the dialog, and the middle and right
     * buttons are hidden. Its dismiss listener re-allows popups, undoing the block set before
     * show.
     */
    public static void showNoticeDialog(final Context context, final String title, final String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(new DialogRestoreDismissListener());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        final TextView textView = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.dlg_message);
        final Button button = (Button) dialog.findViewById(R.id.button_left);
        final View viewById = dialog.findViewById(R.id.button_middle);
        final Button button2 = (Button) dialog.findViewById(R.id.button_right);
        // A view must be selected for its marquee to animate; with single-line set, a long title
        // scrolls instead of wrapping.
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setText(title);
        // The message is parsed as HTML, so markup such as <b> or <br> renders as formatting.
        textView2.setText(Html.fromHtml(message));
        button.setText(R.string.pa_text_ok);
        button.setOnClickListener(new DialogDismissClickListener(dialog));
        viewById.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        try {
            // The block is set before show so it is in place when the dialog appears. If show
            // throws, for example because the activity window is gone, the catch lifts it.
            AppState.setPopupAllowed(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            }
        }
        catch (Exception ex) {
            AppState.setPopupAllowed(true);
        }
    }

    /**
     * One-button dialog with plain-text title and message and no marquee. The caller's listener is
     * wrapped in DialogCancelListener as the cancel listener, and OK uses DialogDismissListener.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnDismissListener(new DismissListener());
        // requestWindowFeature must precede setContentView, or Android throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        dialog.setOnCancelListener(new DialogCancelListener(onClickListener, dialog));
        final TextView textView = (TextView)dialog.findViewById(R.id.dlg_title);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.dlg_message);
        final Button button = (Button) dialog.findViewById(R.id.button_left);
        final View viewById = dialog.findViewById(R.id.button_middle);
        final Button button2 = (Button)dialog.findViewById(R.id.button_right);
        textView.setText(title);
        textView2.setText(message);
        button.setText(R.string.pa_text_ok);
        button.setOnClickListener(new DialogDismissListener(dialog));
        viewById.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        try {
            AppState.setPopupAllowed(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            }
        }
        catch (Exception ex) {
            AppState.setPopupAllowed(true);
        }
    }

    /**
     * Two-button dialog. The first listener goes to the left button through DialogButtonListener,
     * and the second goes to the right button through DialogClickListener. The middle button keeps
     * its layout visibility. The dialog stays cancelable, so the back key closes it without either
     * listener.
     */
    public static void showTwoButtonDialog(final Context context, final String title, final String message, final String leftText, final String rightText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnDismissListener(new ResumeOnDismissListener());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        final TextView textView = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.dlg_message);
        final Button button = (Button) dialog.findViewById(R.id.button_left);
        final Button button2 = (Button) dialog.findViewById(R.id.button_right);
        textView.setText(title);
        textView2.setText(message);
        button.setText(leftText);
        button.setOnClickListener(new DialogButtonListener(onClickListener, dialog));
        button2.setText(rightText);
        button2.setOnClickListener(new DialogClickListener(onClickListener2, dialog));
        try {
            AppState.setPopupAllowed(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            }
        }
        catch (Exception ex) {
            AppState.setPopupAllowed(true);
        }
    }

    /**
     * When the dispatcher reports no share option, shows a notice instead. Otherwise it adds one
     * entry per enabled target, with types 1, 2 and 3 in that order; the first also needs a
     * feature flag. The popup can therefore hold fewer than three entries, and the four share
     * strings go to ShareTargetListener.
     */
    public static void showShareDialog(final View view, final boolean animate, final String shareTitle, final String shareText, final String shareUrl, final String shareImage) {
        final Context context = view.getContext();
        if (!ActionDispatcher.getInstance().hasShareOption()) {
            showNoticeDialog(context, context.getString(R.string.pa_title_notice), context.getString(R.string.pa_msg_no_share_option));
        }
        else {
            final SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
            if (!ActionDispatcher.getInstance().isFacebookShareDisabled() && FeatureFlags.isFacebookEnabled()) {
                sharePopupWindow.addItem(new ShareOption(1, context.getString(R.string.pa_text_share_to_fb), context.getResources().getDrawable(R.drawable.find_friends_icon_facebook)));
            }
            if (!ActionDispatcher.getInstance().isGoogleShareDisabled()) {
                sharePopupWindow.addItem(new ShareOption(2, context.getString(R.string.pa_text_share_to_gg), context.getResources().getDrawable(R.drawable.find_friends_icon_google)));
            }
            if (!ActionDispatcher.getInstance().isVkShareDisabled()) {
                sharePopupWindow.addItem(new ShareOption(3, context.getString(R.string.pa_text_share_to_vk), context.getResources().getDrawable(R.drawable.find_friends_icon_vk)));
            }
            sharePopupWindow.setPositionListener(new ShareTargetListener(shareTitle, shareText, shareUrl, shareImage));
            sharePopupWindow.setDismissCallback(new HidePopupCallback());
            sharePopupWindow.showAtAnchor(view, 0, animate);
        }
    }

    // Hides the hint while focused and restores it when the field is left empty.
    public static void addHintBehavior(final EditText editText) {
        // The hint is captured before the listeners are attached, so HintFocusListener can restore
        // it after clearing it. setOnFocusChangeListener replaces any earlier focus listener,
        // while the watcher is added alongside existing ones.
        final CharSequence hint = editText.getHint();
        editText.addTextChangedListener(new HintTextWatcher(editText));
        editText.setOnFocusChangeListener(new HintFocusListener(editText, hint));
    }

    public static boolean isValidEmail(final String input) {
        final String trim = input.trim();
        if (trim.length() > 0) {
            return Pattern.matches("^([_.0-9a-zA-Z-]+)@([0-9a-zA-Z_-]+)(\\.[0-9a-zA-Z_-]+){1,2}$", trim.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " "));
        }
        return false;
    }

    // Accepts 2 to 30 characters after trimming and collapsing spaces.
    public static boolean isValidName(final String input) {
        final String trim = input.trim();
        if (trim.length() > 0) {
            final String replaceAll = trim.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
            // Any characters count toward the length. For example, '  Ann   Lee ' trims and
            // collapses to 'Ann Lee' (7) and passes, while 'A' fails.
            if (replaceAll.length() > 1 && replaceAll.length() < 31) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only 4 to 20 ASCII letters and digits after trimming. ' abc1 ' passes; 'ab 12',
     * 'abc!' and 'abc' fail.
     */
    public static boolean isValidPassword(final String input) {
        final String trim = input.trim();
        if (trim.length() > 0) {
            return Pattern.matches("^[a-zA-Z0-9]{4,20}$", trim.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " "));
        }
        return false;
    }
    /**
     * Same layout as showNoticeDialog, with a different dismiss listener and the OK button handled
     * by CancelToMainMenuClickListener.
     */
    public static void showHtmlNoticeDialog(final Context context, final String title, final String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(new CloseOnDismissListener());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        final TextView textView = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.dlg_message);
        final Button button = (Button) dialog.findViewById(R.id.button_left);
        final View viewById = dialog.findViewById(R.id.button_middle);
        final Button button2 = (Button) dialog.findViewById(R.id.button_right);
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setText(title);
        textView2.setText(Html.fromHtml(message));
        button.setText(R.string.pa_text_ok);
        button.setOnClickListener(new CancelToMainMenuClickListener(dialog));
        viewById.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        try {
            AppState.setPopupAllowed(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            }
        }
        catch (Exception ex) {
            AppState.setPopupAllowed(true);
        }
    }

    /**
     * setCancelable(false) stops back and outside touches from closing it. Each button still calls
     * cancel directly, which closes it. Either listener may be null.
     */
    public static void showUncancelableDialog(final Context context, final String title, final String message, final String leftText, final String rightText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new ResumeOnDismissListener());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        final TextView textView = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.dlg_message);
        final Button button = (Button) dialog.findViewById(R.id.button_left);
        final Button button2 = (Button) dialog.findViewById(R.id.button_right);
        textView.setText(title);
        textView2.setText(message);
        button.setText(leftText);
        button.setOnClickListener(new NegativeButtonListener(onClickListener, dialog));
        button2.setText(rightText);
        button2.setOnClickListener(new PositiveButtonListener(onClickListener2, dialog));
        try {
            AppState.setPopupAllowed(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            }
        }
        catch (Exception ex) {
            AppState.setPopupAllowed(true);
        }
    }

    // The names the platform's answers use for the dialogs above.

    public static void showAlert(final Context context, final String title, final String message) {
        showNoticeDialog(context, title, message);
    }

    public static void showMessage(final Context context, final String title, final String message) {
        // Forwards to the HTML notice whose OK goes through CancelToMainMenuClickListener, unlike
        // showAlert.
        showHtmlNoticeDialog(context, title, message);
    }

    public static void showAlertThen(final Context context, final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        showConfirmDialog(context, title, message, onClickListener);
    }

    public static void showConfirm(final Context context, final String title, final String message, final String leftText, final String rightText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        // Forwards to the uncancelable dialog: left reports the negative code, right the positive.
        showUncancelableDialog(context, title, message, leftText, rightText, onClickListener, onClickListener2);
    }

    public static void showLoading(final Context context) {
        showLoadingDialog(context);
    }

    /**
     * Shares the loadingDialog field, so this closes whatever showLoading last created.
     */
    public static void hideLoading() {
        dismissLoadingDialog();
    }
}
