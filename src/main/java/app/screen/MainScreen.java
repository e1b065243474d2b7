/*
 * A navigation destination for the home page, which builds a HomeFragment titled "Grade 7". The
 * placeholder string is its only state. It is written to a Parcel and restored by the creator, and
 * it alone decides equality and the hash code. The no-argument constructor uses an empty
 * placeholder.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.flashcard.HomeFragment;

import java.util.Objects;

/**
 * Wraps the main (Grade 7) screen destination.
 */
public final class MainScreen extends Screen {
    /**
     * Android looks up this static field by name to recreate the screen; the creator must read
     * back exactly the one string that writeToParcel wrote.
     */
    public static final Parcelable.Creator CREATOR = new MainScreenCreator();
    public final String placeholder;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.placeholder);
    }

    public MainScreen(String placeholder) {
        super();
        this.placeholder = placeholder;
    }

    public MainScreen() {
        this("");
    }

    @Override
    public String getTitle() {
        return "Grade 7";
    }

    @Override
    public Fragment createFragment() {
        return new HomeFragment();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the same object or another MainScreen with an equal placeholder; two null
        // placeholders count as equal.
        if (this != other) {
            if (other instanceof MainScreen) {
                MainScreen screen = (MainScreen)other;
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
        // A null placeholder gives 0, matching equals, which treats two nulls as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MainScreen(placeholder=" + this.placeholder + ")";
    }

    public static final class MainScreenCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel in) {
            return new MainScreen(in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new MainScreen[size];
        }
    }
}
