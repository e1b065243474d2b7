// Stand-in for the navigation library that MainActivity and HomeFragment call under these short names.
package f.e.b;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The saved navigator state: the history's keys, which are Parcelable. */
public final class a implements Parcelable {

    public static final Creator<a> CREATOR = new Creator<a>() {
        @Override
        public a createFromParcel(Parcel in) {
            return new a(in.readArrayList(a.class.getClassLoader()));
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };

    /** The history, the last key on top. */
    public final List<Object> keys;

    public a(List<?> keys) {
        this.keys = new ArrayList<>(keys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(keys);
    }
}
