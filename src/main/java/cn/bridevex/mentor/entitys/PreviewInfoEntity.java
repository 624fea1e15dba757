package cn.bridevex.mentor.entitys;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * A picture to preview: its address and where its thumbnail sat on screen.
 */
public class PreviewInfoEntity implements IThumbViewInfo {

    private final String url;
    private final Rect bounds;

    public PreviewInfoEntity(String url) {
        this(url, null);
    }

    public PreviewInfoEntity(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<PreviewInfoEntity> CREATOR = new Parcelable.Creator<PreviewInfoEntity>() {
        @Override
        public PreviewInfoEntity createFromParcel(Parcel in) {
            return new PreviewInfoEntity(in.readString(), in.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public PreviewInfoEntity[] newArray(int size) {
            return new PreviewInfoEntity[size];
        }
    };
}
