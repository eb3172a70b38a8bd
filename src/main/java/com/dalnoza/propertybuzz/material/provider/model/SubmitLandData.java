/*
 * Packs a land listing and its images into a multipart body for upload, together with a flag that
 * tells a new submission apart from an edit. getSubmitData serializes the listing to JSON as the
 * "data" part and adds one binary part for each image slot that is set. The result is built fresh
 * on every call from the current state of the two held objects.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.provider.rest.ListLandRequest;

import java.io.Serializable;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class SubmitLandData implements Serializable {

    private boolean editMode;
    private ListLandRequest listLand;
    private AddPropertyImages addPropertyImages;

    /**
     * Both objects are annotated non-null because getSubmitData reads them without checks.
     */
    public SubmitLandData(boolean editMode, @NonNull ListLandRequest listLand, @NonNull AddPropertyImages addPropertyImages) {
        this.editMode = editMode;
        this.listLand = listLand;
        this.addPropertyImages = addPropertyImages;
    }

    /**
     * Leaves editMode at its default of false, so this constructor always describes a new
     * submission.
     */
    public SubmitLandData(@NonNull ListLandRequest listLand, @NonNull AddPropertyImages addPropertyImages) {
        this.listLand = listLand;
        this.addPropertyImages = addPropertyImages;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Part names match the image field names. Only uploadFileMain and uploadFile1 to uploadFile4
     * are read, so any other image fields on addPropertyImages are not sent from here. Example: if
     * uploadFileMain and uploadFile2 are set and the rest are null, the body has three parts:
     * data, uploadFileMain and uploadFile2.
     */
    public MultipartTypedOutput getSubmitData() {
        MultipartTypedOutput attachments = new MultipartTypedOutput();
        // The listing is serialized when this method is called, so changes made to listLand before
        // the call are included.
        attachments.addPart("data", new TypedString(new Gson().toJson(listLand)));
        // Null slots are skipped rather than sent as empty parts, and every file is sent as
        // application/octet-stream whatever its real type.
        if (addPropertyImages.uploadFileMain != null)
            attachments.addPart("uploadFileMain", new TypedFile("application/octet-stream", addPropertyImages.uploadFileMain));
        if (addPropertyImages.uploadFile1 != null)
            attachments.addPart("uploadFile1", new TypedFile("application/octet-stream", addPropertyImages.uploadFile1));
        if (addPropertyImages.uploadFile2 != null)
            attachments.addPart("uploadFile2", new TypedFile("application/octet-stream", addPropertyImages.uploadFile2));
        if (addPropertyImages.uploadFile3 != null)
            attachments.addPart("uploadFile3", new TypedFile("application/octet-stream", addPropertyImages.uploadFile3));
        if (addPropertyImages.uploadFile4 != null)
            attachments.addPart("uploadFile4", new TypedFile("application/octet-stream", addPropertyImages.uploadFile4));
        return attachments;
    }
}
