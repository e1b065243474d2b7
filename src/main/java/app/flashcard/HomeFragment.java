/*
 * Home screen fragment that inflates the main layout, loads a banner ad, fills quiz statistics
 * from QuizPreferences and shows one random tip row taken from the GpFlashcard table. Five views
 * are wired to ClickListener by index, and three of them open a RecyclerResultDialog of titles; a
 * tapped title comes back through onItemClick. onItemClick first matches fixed subject names,
 * which open a quiz-length dialog, another screen or a further title list. Any other title is
 * looked up in the DAO's Indatshana, comprehension and composition lists, then in the
 * questions_lim array, to start the matching activity. The Room database is built in onCreateView
 * and closed in onDestroyView, so every query depends on the view being alive.
 */
package app.flashcard;

import soltelin.zimgrseven.R;
import soltelin.zimgrseven.activities.IndabaQuizActivity;
import soltelin.zimgrseven.activities.PassageQuizActivity;
import soltelin.zimgrseven.activities.ReadPassageActivity;
import soltelin.zimgrseven.activities.WebViewActivity;
import soltelin.zimgrseven.database.QuizDB;

import app.adapter.RecyclerResultDialog;
import app.adapter.TitleAdapter;
import app.labels.Category;
import app.prefs.QuizPreferences;
import app.screen.AgricultureScreen;
import app.screen.GeneralPaperScreen;
import app.screen.Screen;
import app.screen.StatsScreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

/**
 * Every TitleAdapter built here gets this fragment as its listener, so taps in every list dialog
 * come back to onItemClick.
 */
public final class HomeFragment extends FlashcardFragment implements
		TitleAdapter.OnItemClickListener {

	public static final int DEFAULT_INDEX = 0;
	public Button btnNotes;
	public Button btnQuiz;
	public Button btnCards;
	public TextView qCardAttempts;
	public TextView qCardComplete;
	public TextView qCardPasses;
	public TextView qCardBest;
	public LinearLayout quizDetailsLinLayout;
	public LinearLayout tipCardLinearParent;
	/**
	 * Holds the most recent title dialog; each new list replaces it, and onItemClick dismisses it
	 * before acting on a tap.
	 */
	public RecyclerResultDialog dialog;
	/**
	 * Built per view in onCreateView and closed in onDestroyView; the DAO lookups in onItemClick
	 * use it, so they must run while the view exists.
	 */
	public QuizDB db;
	public TextView cardInfo;
	public QuizPreferences quizPrefs;
	public View rootView;
	/**
	 * Random tip row chosen in onCreateView; only its name, read from the info column, is filled,
	 * and it is read again when the tip dialog opens.
	 */
	public Category card;

	@Override
	public void afterDestroyView() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closing here pairs with the build in onCreateView; a recreated view builds a fresh
		// instance.
		db.close();
	}

	/**
	 * Completion callback for MobileAds.initialize that ignores the status; one shared instance
	 * serves every call.
	 */
	public static final class AdInitListener implements OnInitializationCompleteListener {

		public static final AdInitListener INSTANCE = new AdInitListener();

		@Override
		public final void onInitializationComplete(final InitializationStatus status) {

		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
								   final ViewGroup container, final Bundle bundle) {

		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_main, container, false);

		// INIT ADS AND LOAD BANNER REQUEST
		MobileAds.initialize(getContext(), AdInitListener.INSTANCE);
		AdView adView = rootView.findViewById(R.id.adView);
		final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// The banner request goes out right after initialization starts and does not wait for the
		// completion callback.
		adView.loadAd(adRequestBuilder.build());

		// ASSIGN OTHER VARIABLES
		final Context context = requireContext();
		context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
		// Source of the counts and the best score shown in the statistics panel below.
		quizPrefs = new QuizPreferences(requireContext());

		// A new database instance is built on every view creation and closed in onDestroyView.
		// Main-thread queries are allowed because the tip query and all DAO calls in onItemClick
		// run on the UI thread.
		db = Room.databaseBuilder(requireContext(), QuizDB.class, getString(R.string.database))
				.allowMainThreadQueries()
				.build();

		// pick one random tip card
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"SELECT * FROM GpFlashcard WHERE id<50 ORDER BY RANDOM() LIMIT 1", 0);
		// The query keeps rows with id below 50, shuffles them with RANDOM() and returns at most
		// one, so an empty table gives a cursor with no row.
		db.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(db, query, false, null);
		Category randomCard;
		try {
			// Both column lookups throw if the table lacks id or info, before any row is read.
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
			if (cursor.moveToFirst()) {
				randomCard = new Category();
				// the id column is read but not kept
				cursor.getInt(idIndex);
				randomCard.setName(cursor.getString(infoIndex));
			} else {
				// With no matching row, card ends up null.
				randomCard = null;
			}
		} finally {
			// The finally block closes the cursor and releases the pooled query even when a column
			// lookup throws.
			cursor.close();
			query.release();
		}
		card = randomCard;

		// ASSIGN BUTTONS AND TEXTVIEWS
		btnNotes = rootView.findViewById(R.id.btn_notes);

		btnQuiz = rootView.findViewById(R.id.btn_quiz);

		btnCards = rootView.findViewById(R.id.btn_cards);

		qCardAttempts = rootView.findViewById(R.id.qCard_attempts);

		qCardComplete = rootView.findViewById(R.id.qCard_complete);

		qCardPasses = rootView.findViewById(R.id.qCard_passes);

		qCardBest = rootView.findViewById(R.id.qCard_best);

		// Each line shows a label, a dash and the stored value; the best score is for the Maths
		// category only, so a stored 85 shows as "Maths Best - 85%".
		qCardAttempts.setText("Total Attempts - " + quizPrefs.getQuizAttempts());
		qCardComplete.setText("Completed - " + quizPrefs.getCompleteAttempts());
		qCardPasses.setText("Passes - " + quizPrefs.getQuizPasses());
		qCardBest.setText("Maths Best - " + quizPrefs.getHighScore("Maths") + '%');

		quizDetailsLinLayout = rootView.findViewById(R.id.quiz_details_linear_layout);

		tipCardLinearParent = rootView.findViewById(R.id.card_linear_parent);

		// ON CLICK LISTENERS
		quizDetailsLinLayout.setOnClickListener(new ClickListener(0, this));
		cardInfo = rootView.findViewById(R.id.card_info);
		cardInfo.setText(card.name);

		// Index 1 opens the tip dialog, which shows the same card name as cardInfo.
		tipCardLinearParent.setOnClickListener(new ClickListener(1, this));

		// Indexes 2 to 4 open title lists built from the notes, flashcards and quizzes arrays.
		btnNotes.setOnClickListener(new ClickListener(2, this));
		btnCards.setOnClickListener(new ClickListener(3, this));
		btnQuiz.setOnClickListener(new ClickListener(4, this));

		return rootView;
	}

	@Override
	public final void onItemClick(final String title) {
		Intent intent;
		Screen screen;
		f.e.a.a controller;
		String unitKey;
		Context context;
		int unitIndex;

		// The open title list is closed first, so it does not stay behind the next dialog, screen
		// or activity.
		if (dialog != null) dialog.dismiss();
		String[] resources;
		List<String> categories;
		TitleAdapter adapter;
		FragmentActivity activity;
		switch (title) {
			case "General Paper":
			case "Ndebele":
			case "Agriculture":
			case "English":
			case "Maths":
			case "Shona":
				// let the user choose the quiz length
				context = requireContext();
				// This local Dialog shadows the dialog field, so the quiz-length menu is never
				// stored there; it is handed to each of its button listeners instead.
				Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.quiz_menu_dialog);
				dialog.setCancelable(true);
				Button btnQuiz20 = dialog.findViewById(R.id.btn_quiz20);
				// Indexes 0, 1 and 2 go with the 20, 40 and 50 question buttons, and each listener
				// also gets the subject title and the menu dialog.
				btnQuiz20.setOnClickListener(new QuizLengthClickListener(0,
						this, title, dialog));
				Button btnQuiz40 = dialog.findViewById(R.id.btn_quiz40);
				btnQuiz40.setOnClickListener(new QuizLengthClickListener(1,
						this, title, dialog));
				Button btnQuiz50 = dialog.findViewById(R.id.btn_quiz50);
				btnQuiz50.setOnClickListener(new QuizLengthClickListener(2,
						this, title, dialog));
				dialog.show();
				return;

			case "Agric Notes":
				// Both note titles push a screen through the same controller call and differ only
				// in the Screen subclass.
				controller = f.d.b.b.a.k(this);
				screen = new AgricultureScreen();
				controller.e(screen);
				return;

			case "GP Facts":
				controller = f.d.b.b.a.k(this);
				screen = new GeneralPaperScreen();
				controller.e(screen);
				return;
			case "Comprehension":
				// The titles come from the DAO, and the new dialog sends taps back here, where the
				// chosen title misses every case and reaches the lookups below.
				categories = db.getQuizDao().getComprehensionTitles();
				adapter = new TitleAdapter(
						categories, this);
				activity = this.requireActivity();
				this.dialog = new RecyclerResultDialog(activity, adapter);
				this.dialog.show();

				this.dialog.setCanceledOnTouchOutside(true);
				return;

			case "Maths Paper 2":
				// The same questions_lim array is searched in the final branch, so a title picked
				// from this list opens the web view.
				resources = getResources().getStringArray(R.array.questions_lim);
				final List<String> mathsList = Arrays.asList(resources);

				adapter = new TitleAdapter(
						mathsList, this);
				activity = this.requireActivity();
				this.dialog = new RecyclerResultDialog(activity, adapter);
				this.dialog.show();

				this.dialog.setCanceledOnTouchOutside(true);
				return;

			case "Compositions":
				categories = db.getQuizDao().getCompositionTitles();
				adapter = new TitleAdapter(
						categories, this);
				activity = this.requireActivity();
				this.dialog = new RecyclerResultDialog(activity, adapter);
				this.dialog.show();

				this.dialog.setCanceledOnTouchOutside(true);
				return;

			case "Indatshana":
				categories = db.getQuizDao().getIndatshanaTitles();
				adapter = new TitleAdapter(
						categories, this);
				activity = this.requireActivity();
				this.dialog = new RecyclerResultDialog(activity, adapter);
				this.dialog.show();

				this.dialog.setCanceledOnTouchOutside(true);
				return;

			default:
				break;
		}

		// Other titles are checked against the Indatshana list first, then comprehension, then
		// composition, so a title found in several lists opens the first match; each check runs a
		// fresh DAO query.
		if (db.getQuizDao().getIndatshanaTitles().contains(title)) {
			context = getContext();
			intent = new Intent(context, IndabaQuizActivity.class);
			intent.putExtra(getString(R.string.passage), title);
			intent.putExtra("QUIZ_CATEGORY_NAME", "Indatshana");
			// FLAG_ACTIVITY_NEW_TASK is added to the quiz and web view intents.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (db.getQuizDao().getComprehensionTitles().contains(title)) {
			context = getContext();
			intent = new Intent(context, PassageQuizActivity.class);
			intent.putExtra(getString(R.string.passage), title);
			intent.putExtra("QUIZ_CATEGORY_NAME", "Comprehension");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (db.getQuizDao().getCompositionTitles().contains(title)) {
			context = getContext();
			// Composition titles open the reader with the essays type and, unlike the other
			// branches, without the new-task flag.
			intent = new Intent(context, ReadPassageActivity.class);
			intent.putExtra(getString(R.string.passage), title);
			intent.putExtra("TYPE", getString(R.string.essays));
			startActivity(intent);
		} else {

			resources = getResources().getStringArray(R.array.questions_lim);

			unitIndex = -1;
			// Linear search for the title: a title equal to the third entry sets unitIndex to 2.
			// Only a result below zero is acted on.
			for (int index = 0; index < resources.length; index++) {
				if (title.equals(resources[index])) {
					unitIndex = index;
					break;
				}
			}

			// A title found in none of the lists and not in questions_lim does nothing.
			if (unitIndex < 0) return;

			context = getContext();
			intent = new Intent(context, WebViewActivity.class);
			unitKey = getString(R.string.unit);
			// The unit extra is the lower-cased title, so "Algebra" would be sent as "algebra".
			String unit = title.toLowerCase();
			intent.putExtra(unitKey, unit);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	public HomeFragment() {
	}

	/**
	 * One listener class serves all five views of the owner fragment and dispatches on which.
	 */
	public static final class ClickListener implements View.OnClickListener {
		/**
		 * Selects the branch in onClick: 0 stats panel, 1 tip card, 2 notes, 3 cards, 4 quiz.
		 */
		public final int which;
		/**
		 * Fragment whose resources, card, dialog field and context each branch uses.
		 */
		public final HomeFragment owner;

		@Override
		public final void onClick(final View it) {
			switch (which) {
				case 0:
					// The stats panel pushes a StatsScreen through the same controller call used
					// for the note screens.
					f.d.b.b.a.k(owner).e(new StatsScreen());
					break;
				case 1:
					Context context = owner.requireContext();

					Dialog dialog = new Dialog(context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.tips_dialog);
					dialog.setCancelable(true);

					TextView title = dialog.findViewById(R.id.title);

					TextView info = dialog.findViewById(R.id.info);

					Button btnOk = dialog.findViewById(R.id.btn_ok);

					// The tip body repeats the card name; the title view is looked up but keeps
					// the text from the layout.
					info.setText(owner.card.name);
					btnOk.setOnClickListener(new DismissClickListener(dialog));
					dialog.show();
					break;
				case 2:
					final String[] notes = owner.getResources().getStringArray(R.array.notes);
					final List<String> notesList = Arrays.asList(notes);
					final TitleAdapter adapter = new TitleAdapter(
							notesList, owner);
					FragmentActivity activity = owner.requireActivity();
					// Storing the dialog on the owner lets onItemClick dismiss it once a title is
					// picked; the local variable is reused only to show it.
					owner.dialog = new RecyclerResultDialog(activity, adapter);
					dialog = owner.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				case 3:
					final String[] cards = owner.getResources().getStringArray(R.array.flashcards);
					final List<String> cardList = Arrays.asList(cards);
					final TitleAdapter cardAdapter = new TitleAdapter(
							cardList, owner);
					activity = owner.requireActivity();
					owner.dialog = new RecyclerResultDialog(activity, cardAdapter);
					dialog = owner.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				case 4:
					final String[] quizzes = owner.getResources().getStringArray(R.array.quizzes);
					final List<String> quizList = Arrays.asList(quizzes);
					final TitleAdapter quizAdapter = new TitleAdapter(
							quizList, owner);
					activity = owner.requireActivity();
					owner.dialog = new RecyclerResultDialog(activity, quizAdapter);
					dialog = owner.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				default:
					throw null;
			}
		}

		/**
		 * Fields are final, so a listener keeps its index and owner for its whole life.
		 */
		public ClickListener(final int which, final HomeFragment owner) {
			this.which = which;
			this.owner = owner;
		}
	}
}
