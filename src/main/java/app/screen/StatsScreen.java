/*
 * A navigation destination for the statistics page, which builds a StatsFragment titled
 * "Statistics". Its single placeholder string is written to a Parcel, read back by the creator,
 * and used alone for equality and the hash code. Unlike the other screens, the no-argument
 * constructor uses "Statistics" as its placeholder.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.flashcard.StatsFragment;

import java.util.Objects;

/**
 * Wraps the Statistics screen destination.
 * @property placeholder Optional string argument to differentiate instances.
 */
public final class StatsScreen extends Screen {
    /**
     * The platform finds this field by name to rebuild the screen; its read order must follow
     * writeToParcel, which writes one string.
     */
    public static final Parcelable.Creator CREATOR = new StatsScreenCreator();
    public final String placeholder;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.placeholder);
    }

    public StatsScreen(String placeholder) {
        this.placeholder = placeholder;
    }

    public StatsScreen() {
        // Because the default placeholder is "Statistics", new StatsScreen() is not equal to new
        // StatsScreen("").
        this("Statistics");
    }

    @Override
    public String getTitle() {
        return "Statistics";
    }

    @Override
    public Fragment createFragment() {
        return new StatsFragment();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the same object or another StatsScreen with an equal placeholder; two null
        // placeholders count as equal.
        if (this != other) {
            if (other instanceof StatsScreen) {
                StatsScreen screen = (StatsScreen)other;
                if (Objects.equals(this.placeholder, screen.placeholder)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.placeholder;
        // A null placeholder hashes to 0, so equal screens keep equal hash codes.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StatsScreen(placeholder=" + this.placeholder + ")";
    }

    public static final class StatsScreenCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new StatsScreen(in.readString());
        }
        @Override
        public Object[] newArray(int size) {
            return new StatsScreen[size];
        }
    }
}
