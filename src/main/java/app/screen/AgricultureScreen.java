/*
 * A navigation destination for the Agriculture topic, which builds an AgricFlashcardFragment
 * titled "Agriculture". The placeholder string is its only state. It travels through a Parcel via
 * writeToParcel and the creator, and it alone decides equality and the hash code. The no-argument
 * constructor uses an empty placeholder, so every default instance equals every other one.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.flashcard.AgricFlashcardFragment;

import java.util.Objects;

/**
 * Wraps the Agriculture topic screen destination.
 * @property placeholder Optional string argument to differentiate instances.
 */
public final class AgricultureScreen extends Screen {
    /**
     * The platform looks this field up by name when restoring from a Parcel, and the creator reads
     * back the one string that writeToParcel wrote.
     */
    public static final Parcelable.Creator CREATOR = new AgricultureScreenCreator();
    public final String placeholder;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.placeholder);
    }

    public AgricultureScreen(String placeholder) {
        this.placeholder = placeholder;
    }

    public AgricultureScreen() {
        this("");
    }

    @Override
    public String getTitle() {
        return "Agriculture";
    }

    @Override
    public Fragment createFragment() {
        return new AgricFlashcardFragment();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the same object or another AgricultureScreen with an equal placeholder, where
        // two null placeholders match.
        if (this != other) {
            if (other instanceof AgricultureScreen) {
                AgricultureScreen screen = (AgricultureScreen)other;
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
        // A null placeholder gives 0, which keeps equal screens at equal hash codes.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The debug text labels the screen as AgricCardsScreen.
        return "AgricCardsScreen(placeholder=" + this.placeholder + ")";
    }

    public static final class AgricultureScreenCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel in) {
            return new AgricultureScreen(in.readString());
        }
        @Override
        public Object[] newArray(int size) {
            return new AgricultureScreen[size];
        }
    }
}
