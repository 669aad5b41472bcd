/*
 * Shows an avatar view and lets the user pick, crop and shrink a new picture, then hands the
 * picture's file path to ActionDispatcher as action 402. One shared instance comes from
 * getInstance. applyFlags decides whether onCreateView returns the avatar view at all, so it must
 * run before the view is created. Incoming JSON reaches the view through loadImageWithRetry, which
 * waits in 500 ms steps while the fragment is paused. A pick is a chain of two activities: request
 * 1 returns the chosen image, and request 2 returns the cropped bitmap, which is then saved under
 * a size limit.
 */
package com.priterio.pyxis.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.auth.AvatarView;
import com.priterio.pyxis.platformlib.ItemModels;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class AvatarPickerFragment extends Fragment {

    /**
     * Lazily created shared instance; every getInstance call returns the same object, and this
     * class never clears it.
     */
    private static AvatarPickerFragment instance;
    /**
     * Set only by applyFlags and read by onCreateView.
     */
    private boolean hasContent = false;
    /**
     * True between onResume and onPause; loadImageWithRetry applies data only while it is true.
     */
    private boolean resumed = false;
    private AvatarView contentView;

    public static AvatarPickerFragment getInstance() {
        if (instance == null) {
            instance = new AvatarPickerFragment();
        }

        return instance;
    }

    /**
     * The single path is wrapped in a list because dispatch takes a list of details.
     */
    private void sendPath(String picPath) {
        ArrayList<String> actionDetails = new ArrayList<String>();
        actionDetails.add(picPath);
        ActionDispatcher.getInstance().dispatch(402, actionDetails);
    }

    public void loadImage(JSONObject jObject) {
        loadImageWithRetry(jObject, 0);
    }

    public void loadImageWithRetry(JSONObject jObject, int retries) {

        // Up to three attempts, re-posted while the fragment is not resumed
        if (retries < 3) {
            retries++;

            // While paused, the incremented count goes to a RetryAvatarTask run 500 ms later; a
            // call that arrives with a count of 3 or more does nothing, so a call starting at 0
            // allows at most three posts.
            if (!resumed) {
                new Handler().postDelayed(
                        new RetryAvatarTask(this, jObject, retries), 500);

            } else {
                // contentView is null before onCreate and after onDestroy, and then the data is
                // dropped.
                if (contentView != null) {
                    contentView.setData(jObject);
                }
            }
        }

    }

    /**
     * hasContent is reset first, so a flag list without 4, or a null list, leaves the view out.
     */
    public void applyFlags(int[] flags) {
        hasContent = false;

        if (flags != null) {

            for (int i : flags) {
                switch (i) {
                    case 4:
                        hasContent = true;
                        break;

                }
            }

        }

    }

    public void launchImagePicker() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop action given to the constructor is replaced here, so the chooser only asks for
        // any image under request code 1.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        startActivityForResult(
                Intent.createChooser(intent,
                        getString(R.string.pa_text_select_picture)), 1);
    }

    public void showImage(JSONObject jObject) {

        contentView.setImagePath(jObject.optString("imgurl"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {

                // The chosen image's Uri goes to a crop activity that is asked for a square 300 x
                // 300 result, returned inline ("return-data") under request code 2.
                Uri selectedImage = data.getData();

                Intent intent = new Intent("com.android.camera.action.CROP");

                intent.setDataAndType(selectedImage, "image/*");
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);

                intent.putExtra("return-data", true);
                startActivityForResult(intent, 2);

            } else if (requestCode == 2) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    if (photo == null) {
                        return;
                    }

                    int origWidth = photo.getWidth();

                    int origHeight = photo.getHeight();
                    int step = 0;
                    String tmpPath = null;

                    // Shrink by 10px per pass until the saved file is at most 500 KB
                    do {
                        // Each pass scales the original photo, not the previous pass, by taking
                        // step pixels off both sides: a 300 x 300 crop is tried at 300, then 290,
                        // then 280 and so on.
                        Bitmap tmpBitmap = UiHelper.scaleBitmap(photo,
                                origWidth - step, origHeight - step);
                        tmpPath = UiHelper.saveBitmapToFile(tmpBitmap,
                                "imagepro");

                        File imageFile = new File(ItemModels.Paths.cacheDir,
                                "imagepro.png");

                        // Integer division rounds down, so a file of 513023 bytes (500.99 KB)
                        // still passes.
                        if ((imageFile.length() / 1024) <= 500) {
                            break;
                        }

                        step = step + 10;
                    } while (true);

                    // tmpPath holds the path returned by the last save, the one made on the pass
                    // that met the limit.
                    sendPath(tmpPath);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built once per fragment creation and returned by each later onCreateView when hasContent
        // is set.
        this.contentView = new AvatarView(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Returning null gives the fragment no view.
        if (hasContent) {
            return contentView;
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, loadImageWithRetry's null check skips incoming data.
        this.contentView = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
