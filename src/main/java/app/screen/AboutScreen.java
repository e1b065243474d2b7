/*
 * A navigation destination for the About page, which builds an AboutFragment titled "About us".
 * Its only state is the placeholder string. That string is written to a Parcel and read back by
 * the creator, and it alone decides equality and the hash code, so two instances with equal
 * placeholders count as the same screen. The no-argument constructor uses an empty placeholder.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.flashcard.AboutFragment;

import java.util.Objects;

/**
 * Wraps the About screen destination.
 * @property placeholder Optional string argument to differentiate instances.
 */
public final class AboutScreen extends Screen {
    /**
     * Android finds this static field by name to rebuild the screen from a Parcel;
     * createFromParcel must read values in the order writeToParcel wrote them, here a single
     * string.
     */
    public static final Parcelable.Creator CREATOR = new AboutScreenCreator();
    public final String placeholder;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.placeholder);
    }

    public AboutScreen(String placeholder) {
        this.placeholder = placeholder;
    }

    public AboutScreen() {
        this("");
    }

    @Override
    public String getTitle() {
        return "About us";
    }

    @Override
    public Fragment createFragment() {
        return new AboutFragment();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two screens are equal when they are the same object or when the other is an AboutScreen
        // with an equal placeholder; two null placeholders count as equal.
        if (this != other) {
            if (other instanceof AboutScreen) {
                AboutScreen screen = (AboutScreen)other;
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
        // A null placeholder hashes to 0, which keeps this consistent with equals treating two
        // nulls as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AboutScreen(placeholder=" + this.placeholder + ")";
    }

    public static final class AboutScreenCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AboutScreen(in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new AboutScreen[size];
        }
    }
}
