/*
 * Lets the user pick and crop a picture, shows it, and sends its saved path to ActionDispatcher as
 * action 903; it also shows picture URLs that arrive as JSON. A pick runs as request 1, which
 * chooses any image, followed by request 2, a square 300 x 300 crop returned inline. The cropped
 * bitmap is then shrunk until its saved file is at most 500 KB. showImage writes the URL into the
 * picker view held by SessionManager, loads it there through Universal Image Loader, and also
 * passes it to this fragment's own ImagePickerView. One shared instance comes from getInstance.
 */
package com.priterio.pyxis.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.auth.ImagePickerView;
import com.priterio.pyxis.platformlib.ItemModels;
import com.priterio.pyxis.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ImagePickerFragment extends Fragment {

    private static ImagePickerFragment instance;
    private boolean resumed;
    /**
     * Created in onCreate, returned by every onCreateView and refreshed on each onResume; null
     * after onDestroy.
     */
    ImagePickerView imageView;
    /**
     * Last saved picture path; it starts empty, so sendImagePath sends nothing until a crop has
     * finished.
     */
    String imagePath = "";

    public static ImagePickerFragment getInstance() {
        if (instance == null) {
            instance = new ImagePickerFragment();
        }

        return instance;
    }

    public void showImage(JSONObject jObject) {
        AppLogger.log("jordan see: " + jObject.toString());
        AppLogger.log("jordan see imgurl: " + jObject.optString("imgurl"));

        // optString gives an empty string when "imgurl" is missing, and that empty value is what
        // gets stored and shown.
        SessionManager.getInstance().pickerView.imageUrl = jObject
                .optString("imgurl");
        ImageLoader.getInstance().displayImage(
                SessionManager.getInstance().pickerView.imageUrl,
                SessionManager.getInstance().pickerView.imageView);

        imageView.setImageUrl(jObject.optString("imgurl"));

    }

    /**
     * No flag changes this fragment: onCreateView always returns imageView.
     */
    public void applyFlags(int[] flags) {

    }

    public void launchImagePicker() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop action given to the constructor is replaced, so request 1 only asks for any
        // image.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        startActivityForResult(
                Intent.createChooser(intent,
                        getString(R.string.pa_text_select_picture)), 1);
    }

    public void sendImagePath() {
        // Only a non-empty path is dispatched, wrapped in a single-item list.
        if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
            ArrayList<String> actionDetails = new ArrayList<String>();
            actionDetails.add(imagePath);
            ActionDispatcher.getInstance().dispatch(903, actionDetails);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {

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
                        // Each pass scales the original photo down by step pixels on both sides
                        // (300, then 290, then 280 for a 300 x 300 crop) and saves it under the
                        // same base name.
                        Bitmap tmpBitmap = UiHelper.scaleBitmap(photo,
                                origWidth - step, origHeight - step);
                        tmpPath = UiHelper.saveBitmapToFile(tmpBitmap,
                                "imagepro");

                        File imageFile = new File(ItemModels.Paths.cacheDir,
                                "imagepro.png");

                        // Integer division: a file of 513023 bytes counts as 500 KB and stops the
                        // loop.
                        if ((imageFile.length() / 1024) <= 500) {
                            break;
                        }

                        step = step + 10;
                    } while (true);

                    imagePath = tmpPath;
                    // The saved file is decoded again, so the preview shows the reduced picture
                    // that is about to be sent.
                    Bitmap pBitmap = BitmapFactory.decodeFile(imagePath);
                    imageView.picture.setImageBitmap(pBitmap);

                    sendImagePath();

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        imageView = new ImagePickerView(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return imageView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageView = null;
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

        // Redraws the picker view each time the fragment returns to the foreground.
        imageView.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
