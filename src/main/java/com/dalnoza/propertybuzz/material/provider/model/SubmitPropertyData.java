/*
 * Packs a property listing and its images into a multipart body for upload, and keeps a flag that
 * tells a new submission apart from an edit. getSubmitData writes the listing as JSON in a "data"
 * part, then adds one binary part for each image slot that is set, covering a main image, ten
 * regular images and seven 360 images. Getters expose the held listing and image objects, so
 * callers can change them before the body is built, and each call builds a new body from their
 * current state.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class SubmitPropertyData implements Serializable {

    private boolean editMode;
    private AddProperty addProperty;
    private AddPropertyImages addPropertyImages;

    /**
     * Both objects are annotated non-null because getSubmitData reads them without checks.
     */
    public SubmitPropertyData(boolean editMode, @NonNull AddProperty addProperty, @NonNull AddPropertyImages addPropertyImages) {
        this.editMode = editMode;
        this.addProperty = addProperty;
        this.addPropertyImages = addPropertyImages;
    }

    /**
     * Leaves editMode at its default of false, so this constructor always describes a new
     * submission.
     */
    public SubmitPropertyData(@NonNull AddProperty addProperty, @NonNull AddPropertyImages addPropertyImages) {
        this.addProperty = addProperty;
        this.addPropertyImages = addPropertyImages;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns the held object itself, so changes a caller makes to it appear in the next
     * getSubmitData result.
     */
    public AddProperty getAddProperty() {
        return addProperty;
    }

    public AddPropertyImages getAddPropertyImages() {
        return addPropertyImages;
    }

    /**
     * A body holds at most 19 parts: data, uploadFileMain, uploadFile1 to uploadFile10, and
     * upload360File1 to upload360File7. Example: with uploadFileMain, uploadFile3 and
     * upload360File1 set, the body has four parts in the order data, uploadFileMain, uploadFile3,
     * upload360File1.
     */
    public MultipartTypedOutput getSubmitData() {
        MultipartTypedOutput attachments = new MultipartTypedOutput();
        // The listing is serialized when this method is called, so any change made to addProperty
        // before the call is included.
        attachments.addPart("data", new TypedString(new Gson().toJson(addProperty)));
        // Null slots are skipped, so gaps between filled slots are allowed, and each part keeps
        // the name of its own slot instead of being renumbered.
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
        if (addPropertyImages.uploadFile5 != null)
            attachments.addPart("uploadFile5", new TypedFile("application/octet-stream", addPropertyImages.uploadFile5));
        if (addPropertyImages.uploadFile6 != null)
            attachments.addPart("uploadFile6", new TypedFile("application/octet-stream", addPropertyImages.uploadFile6));
        if (addPropertyImages.uploadFile7 != null)
            attachments.addPart("uploadFile7", new TypedFile("application/octet-stream", addPropertyImages.uploadFile7));
        if (addPropertyImages.uploadFile8 != null)
            attachments.addPart("uploadFile8", new TypedFile("application/octet-stream", addPropertyImages.uploadFile8));
        if (addPropertyImages.uploadFile9 != null)
            attachments.addPart("uploadFile9", new TypedFile("application/octet-stream", addPropertyImages.uploadFile9));
        if (addPropertyImages.uploadFile10 != null)
            attachments.addPart("uploadFile10", new TypedFile("application/octet-stream", addPropertyImages.uploadFile10));

        // The 360 images use their own part names and are added after all regular images. Every
        // file, regular or 360, is sent as application/octet-stream.
        if (addPropertyImages.upload360File1 != null)
            attachments.addPart("upload360File1", new TypedFile("application/octet-stream", addPropertyImages.upload360File1));
        if (addPropertyImages.upload360File2 != null)
            attachments.addPart("upload360File2", new TypedFile("application/octet-stream", addPropertyImages.upload360File2));
        if (addPropertyImages.upload360File3 != null)
            attachments.addPart("upload360File3", new TypedFile("application/octet-stream", addPropertyImages.upload360File3));
        if (addPropertyImages.upload360File4 != null)
            attachments.addPart("upload360File4", new TypedFile("application/octet-stream", addPropertyImages.upload360File4));
        if (addPropertyImages.upload360File5 != null)
            attachments.addPart("upload360File5", new TypedFile("application/octet-stream", addPropertyImages.upload360File5));
        if (addPropertyImages.upload360File6 != null)
            attachments.addPart("upload360File6", new TypedFile("application/octet-stream", addPropertyImages.upload360File6));
        if (addPropertyImages.upload360File7 != null)
            attachments.addPart("upload360File7", new TypedFile("application/octet-stream", addPropertyImages.upload360File7));
        return attachments;
    }
}
