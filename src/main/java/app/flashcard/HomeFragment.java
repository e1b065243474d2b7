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

import unnamed.QuizLengthClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Home screen fragment. It also receives every title picked from the list dialogs it opens, and
 * routes that title in onItemClick.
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
	public RecyclerResultDialog dialog;
	public QuizDB db;
	public TextView cardInfo;
	public QuizPreferences quizPrefs;
	public View rootView;
	public Category card;

	@Override
	public void onStartHook() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		db.close();
	}

	/**
	 * Shared listener whose callback does nothing. The banner request below is sent without
	 * waiting for initialization to finish.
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

		// The view is not attached here because the fragment returns it and the framework attaches
		// it.
		rootView = inflater.inflate(R.layout.fragment_main, container, false);

		// INIT ADS AND LOAD BANNER REQUEST
		MobileAds.initialize(getContext(), AdInitListener.INSTANCE);
		AdView adView = rootView.findViewById(R.id.adView);
		final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());

		// ASSIGN OTHER VARIABLES
		final Context context = requireContext();
		// The returned preferences object is discarded, so this only opens the "share_pref" file.
		context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
		quizPrefs = new QuizPreferences(requireContext());

		// A new database instance is built on every view creation and closed in onDestroyView.
		// Main-thread queries are allowed because the tip query and all DAO calls in onItemClick
		// run on the UI thread.
		db = Room.databaseBuilder(requireContext(), QuizDB.class, getString(soltelin.zimgrseven.R.string.database))
				.allowMainThreadQueries()
				.build();

		// pick one random tip card
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"SELECT * FROM GpFlashcard WHERE id<50 ORDER BY RANDOM() LIMIT 1", 0);
		db.assertNotSuspendingTransaction();
		// The cursor and the query are released in the finally block, even when a column lookup
		// throws.
		final Cursor cursor = DBUtil.query(db, query, false, null);
		Category randomCard;
		try {
			// This throws if the table has no such column.
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
			if (cursor.moveToFirst()) {
				randomCard = new Category();
				// the id column is read but not kept
				cursor.getInt(idIndex);
				randomCard.setName(cursor.getString(infoIndex));
			} else {
				// The card stays null when no row has an id below 50.
				randomCard = null;
			}
		} finally {
			cursor.close();
			// The query goes back to Room's pool and must not be used after this.
			query.release();
		}
		card = randomCard;

		// ASSIGN BUTTONS AND TEXTVIEWS
		View findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.btn_notes);
		btnNotes = (Button) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.btn_quiz);
		btnQuiz = (Button) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.btn_cards);
		btnCards = (Button) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.qCard_attempts);
		qCardAttempts = (TextView) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.qCard_complete);
		qCardComplete = (TextView) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.qCard_passes);
		qCardPasses = (TextView) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.qCard_best);
		qCardBest = (TextView) findViewById;

		// The stats are read once per view creation and are not refreshed while this view lives.
		qCardAttempts.setText("Total Attempts - " + quizPrefs.getQuizAttempts());
		qCardComplete.setText("Completed - " + quizPrefs.getCompleteAttempts());
		qCardPasses.setText("Passes - " + quizPrefs.getQuizPasses());
		// Only the "Maths" best score is shown here.
		qCardBest.setText("Maths Best - " + quizPrefs.getHighScore("Maths") + '%');

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.quiz_details_linear_layout);
		quizDetailsLinLayout = (LinearLayout) findViewById;

		findViewById = rootView.findViewById(soltelin.zimgrseven.R.id.card_linear_parent);
		tipCardLinearParent = (LinearLayout) findViewById;

		// ON CLICK LISTENERS
		quizDetailsLinLayout.setOnClickListener(new ClickListener(0, this));
		findViewById = rootView.findViewById(R.id.card_info);

		cardInfo = (TextView) findViewById;
		cardInfo.setText(card.name);

		// Listener indexes are 0 stats, 1 tip, 2 notes, 3 flashcards and 4 quizzes. They must
		// match the switch in ClickListener.onClick.
		tipCardLinearParent.setOnClickListener(new ClickListener(1, this));

		btnNotes.setOnClickListener(new ClickListener(2, this));
		btnCards.setOnClickListener(new ClickListener(3, this));
		btnQuiz.setOnClickListener(new ClickListener(4, this));

		return rootView;
	}

	@Override
	public final void onItemClick(final String paramString) {
		Intent intent;
		Screen screen;
		f.e.a.a controller;
		String passage;
		Context context;
		int i;

		// Closes the list dialog the title was picked from before the pick is acted on.
		if (dialog != null) dialog.dismiss();
		String[] resources;
		List<String> categories;
		TitleAdapter adapter;
		FragmentActivity activity;
		// Fixed menu names are matched first. Any other string is treated as an item title and
		// looked up below.
		switch (paramString) {
			case "General Paper":
			case "Ndebele":
			case "Agriculture":
			case "English":
			case "Maths":
			case "Shona":
				// let the user choose the quiz length
				context = requireContext();
				Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(1);
				dialog.setContentView(R.layout.quiz_menu_dialog);
				dialog.setCancelable(true);
				// Each button gets its own index (0, 1, 2), the category name and the dialog.
				View findViewById = dialog.findViewById(R.id.btn_quiz20);
				Button btnQuiz20 = (Button) findViewById;
				btnQuiz20.setOnClickListener(new QuizLengthClickListener(0,
						this, paramString, dialog));
				findViewById = dialog.findViewById(R.id.btn_quiz40);
				Button btnQuiz40 = (Button) findViewById;
				btnQuiz40.setOnClickListener(new QuizLengthClickListener(1,
						this, paramString, dialog));
				findViewById = dialog.findViewById(R.id.btn_quiz50);
				Button btnQuiz50 = (Button) findViewById;
				btnQuiz50.setOnClickListener(new QuizLengthClickListener(2,
						this, paramString, dialog));
				dialog.show();
				return;

			case "Agric Notes":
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
				// Picking a passage here calls back into this method with its title, which reaches
				// the lookups after the switch.
				categories = db.getQuizDao().getComprehensionTitles();
				adapter = new TitleAdapter(
						categories, this);
				activity = this.requireActivity();
				// The dialog is kept in the field so the next pick can dismiss it.
				this.dialog = new RecyclerResultDialog(activity, adapter);
				this.dialog.show();

				this.dialog.setCanceledOnTouchOutside(true);
				return;

			case "Maths Paper 2":
				resources = getResources().getStringArray(soltelin.zimgrseven.R.array.questions_lim);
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

		// The checks run in a fixed order: Indatshana, then comprehension, then composition. A
		// title found in more than one list goes to the first match. Each check queries the DAO
		// again.
		if (db.getQuizDao().getIndatshanaTitles().contains(paramString)) {
			context = getContext();
			intent = new Intent(context, IndabaQuizActivity.class);
			intent.putExtra(getString(soltelin.zimgrseven.R.string.passage), paramString);
			intent.putExtra("QUIZ_CATEGORY_NAME", "Indatshana");
			intent.addFlags(268435456);
			startActivity(intent);
		} else if (db.getQuizDao().getComprehensionTitles().contains(paramString)) {
			context = getContext();
			intent = new Intent(context, PassageQuizActivity.class);
			intent.putExtra(getString(soltelin.zimgrseven.R.string.passage), paramString);
			intent.putExtra("QUIZ_CATEGORY_NAME", "Comprehension");
			intent.addFlags(268435456);
			startActivity(intent);
		} else if (db.getQuizDao().getCompositionTitles().contains(paramString)) {
			context = getContext();
			// Compositions open a reader with a TYPE extra, not a quiz category, and no flags are
			// added.
			intent = new Intent(context, ReadPassageActivity.class);
			intent.putExtra(getString(soltelin.zimgrseven.R.string.passage), paramString);
			intent.putExtra("TYPE", getString(soltelin.zimgrseven.R.string.essays));
			startActivity(intent);
		} else {

			// This is the last fallback: the title must be an entry of questions_lim.
			resources = getResources().getStringArray(soltelin.zimgrseven.R.array.questions_lim);

			i = -1;
			for (int index = 0; index < resources.length; index++) {
				if (paramString.equals(resources[index])) {
					i = index;
					break;
				}
			}

			// A string that matches no case, no passage list and no questions_lim entry is
			// ignored.
			if (i < 0) return;

			context = getContext();
			intent = new Intent(context, WebViewActivity.class);
			passage = getString(soltelin.zimgrseven.R.string.unit);
			// The lowercased title is sent under the unit key, so "Fractions" becomes "fractions".
			String unit = paramString.toLowerCase();
			intent.putExtra(passage, unit);
			intent.addFlags(268435456);
			startActivity(intent);
		}
	}

	public HomeFragment() {
	}

	/**
	 * One listener class serves all five views and dispatches on which. The owner must be a
	 * HomeFragment for every index.
	 */
	public static final class ClickListener implements View.OnClickListener {
		public final int which;
		public final Object owner;

		@Override
		public final void onClick(final View it) {
			HomeFragment home;
			switch (which) {
				case 0:
					f.d.b.b.a.k((HomeFragment) owner).e(new StatsScreen());
					break;
				case 1:
					home = (HomeFragment) owner;
					Context context = home.requireContext();

					Dialog dialog = new Dialog(context);
					dialog.requestWindowFeature(1);
					dialog.setContentView(R.layout.tips_dialog);
					dialog.setCancelable(true);

					View findViewById = dialog.findViewById(R.id.title);
					TextView title = (TextView) findViewById;

					findViewById = dialog.findViewById(R.id.info);
					TextView info = (TextView) findViewById;

					findViewById = dialog.findViewById(R.id.btn_ok);
					Button btnOk = (Button) findViewById;

					// This shows the tip chosen at view creation, so repeated clicks show the same
					// tip until the view is recreated.
					info.setText(home.card.name);
					btnOk.setOnClickListener(new DismissClickListener(dialog));
					dialog.show();
					break;
				case 2:
					home = (HomeFragment) owner;

					final String[] notes = home.getResources().getStringArray(R.array.notes);
					final List<String> notesList = Arrays.asList(notes);
					final TitleAdapter adapter = new TitleAdapter(
							notesList, home);
					FragmentActivity activity = home.requireActivity();
					// The dialog is stored on the fragment so that onItemClick dismisses it after
					// a pick.
					home.dialog = new RecyclerResultDialog(activity, adapter);
					dialog = home.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				case 3:
					home = (HomeFragment) owner;

					final String[] cards = home.getResources().getStringArray(R.array.flashcards);
					final List<String> cardList = Arrays.asList(cards);
					final TitleAdapter pastAdapter = new TitleAdapter(
							cardList, home);
					FragmentActivity activity2 = home.requireActivity();
					home.dialog = new RecyclerResultDialog(activity2, pastAdapter);
					dialog = home.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				case 4:
					home = (HomeFragment) owner;

					final String[] quizzes = home.getResources().getStringArray(R.array.quizzes);
					final List<String> quizList = Arrays.asList(quizzes);
					final TitleAdapter quizAdapter = new TitleAdapter(
							quizList, home);
					FragmentActivity activity3 = home.requireActivity();
					home.dialog = new RecyclerResultDialog(activity3, quizAdapter);
					dialog = home.dialog;
					dialog.show();

					dialog.setCanceledOnTouchOutside(true);
					break;
				default:
					throw null;
			}
		}

		public ClickListener(final int which, final Object owner) {
			this.which = which;
			this.owner = owner;
		}
	}
}
