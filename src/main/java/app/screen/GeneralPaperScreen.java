/*
 * A navigation destination for the General Paper topic, which builds a GpFlashcardFragment titled
 * "General Paper". Its single field, the placeholder, is all that goes into the Parcel and all
 * that equality and hashing look at. The creator restores it by reading that one string back. The
 * no-argument constructor uses an empty placeholder, so default instances compare equal to each
 * other.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.flashcard.GpFlashcardFragment;

import java.util.Objects;

/**
 * Wraps the General Paper topic screen destination.
 * @property placeholder Optional string argument to differentiate instances.
 */
public final class GeneralPaperScreen extends Screen {
    /**
     * Parcel restoration needs this static field; the read order in the creator mirrors the single
     * string that writeToParcel writes.
     */
    public static final Parcelable.Creator CREATOR = new GeneralPaperScreenCreator();
    public final String placeholder;


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.placeholder);
    }

    public GeneralPaperScreen(String placeholder) {
        this.placeholder = placeholder;
    }

    public GeneralPaperScreen() {
        this("");
    }

    @Override
    public String getTitle() {
        return "General Paper";
    }

    @Override
    public Fragment createFragment() {
        return new GpFlashcardFragment();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the same object or another GeneralPaperScreen whose placeholder matches, with
        // two null placeholders also counting as a match.
        if (this != other) {
            if (other instanceof GeneralPaperScreen) {
                GeneralPaperScreen screen = (GeneralPaperScreen)other;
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
        // A null placeholder hashes to 0, so the hash code stays consistent with equals.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The debug text labels the screen as GpCardsScreen.
        return "GpCardsScreen(placeholder=" + this.placeholder + ")";
    }

    public static final class GeneralPaperScreenCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel in) {
            return new GeneralPaperScreen(in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new GeneralPaperScreen[size];
        }
    }
}
