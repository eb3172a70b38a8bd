/*
 * Shows the logged-in user's profile read from UserLogin, hides the location, phone and email rows
 * when their value is empty, and lets the user replace or remove the profile photo. Tapping the
 * photo opens a choice dialog; camera or gallery start only after the runtime permission checks
 * pass, and a permission grant re-enters the same method. onActivityResult turns the result into a
 * file path, updateProfile uploads it through RestClient, and the response handlers store the new
 * photo in UserLogin and refresh the drawer header. picUri is kept in saved state across
 * recreation, and all pending requests are cancelled in onDetach.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.EditProfilePictureResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.UploadProfilePhotoRequest;
import com.dalnoza.propertybuzz.material.provider.rest.UserRequest;
import com.dalnoza.propertybuzz.material.ui.UserAccountDrawerHelper;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfileFragment extends Fragment {
    /**
     * Holds the upload and remove requests so onDetach can cancel them together; once
     * unsubscribed, a CompositeSubscription also unsubscribes anything added to it later.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * These request codes tell gallery and camera results apart in onActivityResult; they must
     * differ from the literal 101 and 102 used for the edit and password screens.
     */
    private static final int REQUEST_LOAD_IMAGE = 1;
    private static final int REQUEST_CAMERA_IMAGE = 2;
    private static final String STATE_PIC_URI = "pic_uri";
    /**
     * File Uri of the camera output. It is set before the camera starts and read when the result
     * returns, so it is saved in instance state in case the fragment is recreated meanwhile.
     */
    private Uri picUri;
    /**
     * key and user are filled by displayUserInfo; the upload and remove requests need both, so
     * onCreateView must have run before any photo action.
     */
    private String key;
    private User user;

    @BindView(R.id.fl_profile_update_progress)
    FrameLayout flProfileUpdateProgress;
    @BindView(R.id.img_profile_photo)
    ImageView ivProfilePic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_contact_no)
    TextView tvContactNo;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.img_location)
    ImageView imageViewLocation;
    @BindView(R.id.img_call)
    ImageView imageViewCall;
    @BindView(R.id.img_email)
    ImageView imageViewEmail;
    @BindView(R.id.layoutLocation)
    LinearLayout llLocation;
    @BindView(R.id.layoutContactNo)
    LinearLayout llContactNo;
    @BindView(R.id.layoutEmail)
    LinearLayout llEmail;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file location saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PIC_URI)) {
            picUri = savedInstanceState.getParcelable(STATE_PIC_URI);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("");
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because displayUserInfo writes to the bound views.
        displayUserInfo();
        return view;
    }

    /**
     * Reads user and key again from UserLogin on each call, which is why calling it again after
     * the edit screen returns shows the new data.
     */
    void displayUserInfo() {
        UserLogin userLogin = new UserLogin(getActivity());
        user = userLogin.getUser();
        key = userLogin.getKey();
        // Accounts from social login get no change-password row.
        if (user.isSocialLoggedIn() && llChangePassword.getVisibility() == View.VISIBLE) {
            llChangePassword.setVisibility(View.GONE);
        }
        // Glide loads only a non-empty photo value, falling back to the grey person icon if
        // loading fails; with no photo, the layout's own image stays.
        if (!TextUtils.isEmpty(user.getPersonPhoto(getContext(), Utils.ORIGINAL_IMAGE_WIDTH))) {
            Glide.with(getActivity())
                    .load(user.getPersonPhoto(getContext(), Utils.ORIGINAL_IMAGE_WIDTH))
                    .error(R.drawable.ic_person_grey600_48dp)
                    .centerCrop()
                    .into(ivProfilePic);
        }
        if (tvUsername != null) {
            tvUsername.setText(user.getFirstName() + " " + user.getLastName());
        }
        if  (tvWork != null) {
            tvWork.setText(user.getBusiness());
        }
        // An empty or null city hides the whole location row rather than showing an empty label;
        // phone and email below follow the same rule.
        if (!TextUtils.isEmpty(user.getCity())) {
            tvLocation.setText(user.getCity());
            llLocation.setVisibility(View.VISIBLE);
        }
        else {
            llLocation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.getMobileNumber())) {
             tvContactNo.setText(user.getMobileNumber());
             llContactNo.setVisibility(View.VISIBLE);
        }
        else {
            llContactNo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.getEmailAddress())) {
            tvEmail.setText(user.getEmailAddress());
            llEmail.setVisibility(View.VISIBLE);
        }
        else {
            llEmail.setVisibility(View.GONE);
        }

        // Update header user information
        if (getActivity() instanceof UserAccountDrawerHelper) {
            ((UserAccountDrawerHelper) getActivity()).updateUserInfo();
        }

        // Sets the shared UserLogin updated flag; the photo handlers set it too.
        UserLogin.setUpdated(true);
    }

    // This opens ChangePassword Activity for result
    @OnClick(R.id.ll_change_password)
    public void changePasswordIntent() {
        Intent intent = new Intent(getActivity(), ChangePassword.class);
        // onActivityResult has no branch for 102, so returning from the password screen reloads
        // nothing.
        startActivityForResult(intent,102);
    }

    // This opens EditProfile Activity for result
    @OnClick(R.id.img_edit)
    void onClickEdit() {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        // A RESULT_OK return with code 101 makes onActivityResult call displayUserInfo again.
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.img_profile_photo)
    void onClickProfilePhoto() {
        dialogImage();
    }

    private void dialogImage() {
        final CharSequence[] options;
        // The remove option is offered only when the stored photo contains "http", that is, when
        // it points to a remote image.
        if (!TextUtils.isEmpty(user.getPersonPhoto(getContext(), Utils.ORIGINAL_IMAGE_WIDTH)) &&
                user.getPersonPhoto(getContext(), Utils.ORIGINAL_IMAGE_WIDTH).contains("http")) {
            options = new CharSequence[] {
                    getString(R.string.remove_photo), getString(R.string.take_photo), getString(R.string.choose_from_gallery)
            };
        }
        else {
            options = new CharSequence[]{
                    getString(R.string.take_photo), getString(R.string.choose_from_gallery)
            };
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.profile_photo))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The choice is matched by its text, not its index, because the list has
                        // two or three entries depending on whether removal is offered.
                        if (options[item].equals(getString(R.string.take_photo))) {
                            takePictureFromCamera();
                        } else if (options[item].equals(getString(R.string.choose_from_gallery))) {
                            pickImageFromGallery();
                        }
                        else if (options[item].equals(getString(R.string.remove_photo))) {
                            removePicture();
                        }

                    }
                })
                .setNegativeButton(R.string.button_action_cancel, (dialog, id) -> {
                    dialog.cancel();
                })
                .show();
    }

    private void pickImageFromGallery() {

        // If a permission is missing, a request is sent and nothing starts now;
        // onRequestPermissionsResult calls this method again once it is granted.
        if (checkAndRequestStoragePermission(getContext())) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, REQUEST_LOAD_IMAGE);
        }

    }

    private void takePictureFromCamera() {

        if (checkAndRequestCamera(getContext())) {
            Intent captureImgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null file means the picture folder could not be created, and then the camera is
            // not launched.
            File file = getOutputMediaFile(1);
            if (file == null) {
                return;
            }

            // picUri is the file's own Uri, whose path onActivityResult reads; from N on the camera
            // gets a FileProvider Uri instead.
            picUri = Uri.fromFile(file);
            // getUriForFile needs a FileProvider declared under the package name plus ".provider";
            // if none matches that authority, it throws IllegalArgumentException.
            captureImgIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? picUri
                    : FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file)); // set the image file
            startActivityForResult(captureImgIntent, REQUEST_CAMERA_IMAGE);
        }

    }

    /**
     * Below Android M, permissions are granted at install time, so it returns true at once.
     * Otherwise it collects every missing permission among read storage, write storage and camera,
     * requests them in one call and returns false.
     */
    public boolean checkAndRequestCamera(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int readExternal = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            List<String> listPermissionsNeeded = new ArrayList<>();


            if (readExternal != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (camera != PackageManager.PERMISSION_GRANTED) {

                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                // The answer comes back through onRequestPermissionsResult under
                // CAMERA_PERMISSION_REQUEST_CODE.
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), Constant.CAMERA_PERMISSION_REQUEST_CODE);
                return false;
            }
            return true;
        } else {

            return true;
        }


    }

    /**
     * Same as checkAndRequestCamera, limited to read and write storage, with the storage request
     * code.
     */
    public boolean checkAndRequestStoragePermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int readExternal = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();


            if (readExternal != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), Constant.STORAGE_PERMISSION_REQUEST_CODE);
                return false;
            }
            return true;
        } else {

            return true;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case Constant.STORAGE_PERMISSION_REQUEST_CODE: {
                // Only the first result is checked; the repeated call then re-checks every
                // permission and asks again for any that are still missing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                }
            }
            break;

            case Constant.CAMERA_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    takePictureFromCamera();
                }
            }
            break;

        }
    }

    // Create a file for saving an image
    private File getOutputMediaFile(int type) {

        // Files go to a "MEP" folder in the shared public Pictures directory.
        File mediaStorageDir = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MEP");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;

        // Only type 1, an image, is handled; any other type returns null.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        } else {

            return null;
        }
        return mediaFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            displayUserInfo();
        }
        if ((requestCode == REQUEST_LOAD_IMAGE || requestCode == REQUEST_CAMERA_IMAGE)
                && resultCode == Activity.RESULT_OK) {

            String picturePath = "";
            // For a gallery pick, the file path is read from the MediaStore DATA column of the
            // returned Uri. If the cursor is null, the column is missing or there is no row, the
            // path stays empty and updateProfile does nothing.
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            } else if (requestCode == REQUEST_CAMERA_IMAGE) {
                // For the camera, the path comes from the file Uri in picUri, not from the
                // FileProvider Uri that the camera was given.
                picturePath = picUri.getPath();
            }
            updateProfile(picturePath);
        }
    }

    // Save the value of picUri
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Stored even when null; onCreate restores whatever value is saved under this key.
        savedInstanceState.putParcelable(STATE_PIC_URI, picUri);
    }

    // Upload profile photo to webservice
    private void updateProfile(String fileName) {
        // An empty path starts no request and shows no progress.
        if (!TextUtils.isEmpty(fileName)) {
            setUpdateProfileProgressVisibility(true);

            File file1 = new File(fileName);

            final String personId = Long.toString(user.getUserId());

            UploadProfilePhotoRequest profilePhotoRequest = new UploadProfilePhotoRequest(key, personId);

            // The request has two parts: "data" carries the key and user id as JSON, and
            // "fileContactPersonPhoto" carries the raw image bytes.
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

            TypedString data = new TypedString(new Gson().toJson(profilePhotoRequest));

            multipartTypedOutput.addPart("data", data);

            multipartTypedOutput.addPart("fileContactPersonPhoto", new TypedFile("application/octet-stream", file1));

            // The call runs on the io scheduler and its results arrive on the main thread, so the
            // handlers can touch views. The local path is passed on so the new picture can be
            // shown from the device.
            compositeSubscription.add(RestClient.getApi()
                    .editPersonPhoto(multipartTypedOutput)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(editProfilePictureResponseResponse -> onEditPhotoResponse(editProfilePictureResponseResponse, fileName), this::onError)
            );

        }
    }

    /**
     * When the progress view field is null, the call does nothing instead of throwing.
     */
    private void setUpdateProfileProgressVisibility(boolean visible) {
        if (flProfileUpdateProgress != null) {
            flProfileUpdateProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared by upload and remove: shows a toast and hides the progress view so it does not stay
     * visible.
     */
    private void onError(Throwable throwable) {
        Toast.makeText(getContext(), "Profile picture update failed!", Toast.LENGTH_SHORT).show();
        setUpdateProfileProgressVisibility(false);
    }

    /**
     * On success, it shows the local image, stores the photo value returned by the server in the
     * user, saves it, sets the updated flag and refreshes the drawer header. A false flag only
     * shows a toast.
     */
    private void onEditPhotoResponse(RestResponse<EditProfilePictureResponse> response, String imagePath) {
        setUpdateProfileProgressVisibility(false);
        if (response.isFlag()) {
            Glide.with(getActivity()).load(imagePath).centerCrop().into(ivProfilePic);
            UserLogin userLogin = new UserLogin(getActivity());
            // Save user with updated information to UserLogin
            user.setPersonPhoto(response.getData().getPersonPhoto());
            userLogin.saveUser(user);

            UserLogin.setUpdated(true);

            if (getActivity() instanceof UserAccountDrawerHelper) {
                ((UserAccountDrawerHelper) getActivity()).updateUserInfo();
            }
        }
        else {
            Toast.makeText(getContext(), "Uploading Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    private void removePicture() {
        setUpdateProfileProgressVisibility(true);

        final String personId = Long.toString(user.getUserId());


        UserRequest userRequest = new UserRequest(key, personId);

        DataRequest<UserRequest> dataRequest = new DataRequest<>(userRequest);

        compositeSubscription.add(RestClient.getApi()
                .removePersonPhoto(dataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRemovePhotoResponse, this::onError)
        );

    }

    /**
     * On success, it shows the placeholder icon, clears the stored photo, saves the user and
     * refreshes the drawer header; otherwise it shows a toast.
     */
    private void onRemovePhotoResponse(RestResponse<Boolean> response) {
        setUpdateProfileProgressVisibility(false);
        if (response.isFlag()) {
            ivProfilePic.setImageResource(R.drawable.ic_person_grey600_48dp);
            // Save user with updated information to UserLogin
            user.setPersonPhoto(null);
            UserLogin userLogin = new UserLogin(getActivity());
            userLogin.saveUser(user);

            UserLogin.setUpdated(true);

            if (getActivity() instanceof UserAccountDrawerHelper) {
                ((UserAccountDrawerHelper) getActivity()).updateUserInfo();
            }
        }
        else {
            Toast.makeText(getContext(), "Profile picture update failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        // Cancels pending requests before detaching, so no response handler runs against a
        // fragment that has lost its activity.
        compositeSubscription.unsubscribe();
        super.onDetach();
    }

}
