/*
 * Tests the learning side of the app under Robolectric: the lesson list and its search, the buy
 * prompt and the old lesson menus. It also covers lesson display by file name or title, the
 * multiplication and square tables, practice rounds and their stored counts, the formula book
 * pages and the tools screen. Navigation is checked by clicking real views and reading the Intent
 * each click started from the activity's shadow. The next screen is then built from that same
 * Intent, so extras flow through as they would in the app. Most tests build the hub first so its
 * start-up state exists before other screens run. Daily practice counts are read from TMDatabase
 * before and after a round.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calsarex.trickymaths.database.TMDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /**
     * Extra key the lesson and practice screens read. Depending on the caller, its value is a file
     * name, a title, a view id or a plain number.
     */
    private static final String MESSAGE = "com.example.trickymaths.MESSAGE";
    /**
     * Keypad ids indexed by digit, so DIGITS[c - '0'] is the button for the digit character c.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
    private final Context context = RuntimeEnvironment.getApplication();

    private static MainActivity hub() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns the Intent the tap started, checking the screen it names. */
    private static Intent tap(Activity from, View view, Class<? extends Activity> screen) {
        // performClick returns false when the view has no click listener, so an unbound view fails
        // here.
        assertTrue(view.performClick());
        // Takes the oldest unread started Intent; a tap that started nothing yields null and fails
        // on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent tap(Activity from, int id, Class<? extends Activity> screen) {
        return tap(from, from.findViewById(id), screen);
    }

    /** The view under root showing the text (for the buttons the code binds only by onClick). */
    private static View withText(View root, String text) {
        // contentEquals compares against the CharSequence directly, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth-first and returns the first match; only ViewGroups are descended into.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int practiceQuestions() {
        // Today's practice-question count in user 1's daily row, compared before and after a
        // round.
        return new TMDatabase(context).getDailyActivity(MenuFunctions.getDA_ID(context), 1).getPractice_questions();
    }

    @Test
    public void lessonListOpensLessonsAndPracticeAndSearchesLessonTexts() {
        MainActivity hub = hub();
        LearnActivity learn = start(LearnActivity.class, tap(hub, R.id.main_learn, LearnActivity.class));
        ViewGroup lesson3 = (ViewGroup) learn.findViewById(R.id.l3_LL);
        // The block's child 1, its first lesson row, stays hidden until the l3_TV heading is
        // tapped.
        assertEquals(View.GONE, lesson3.getChildAt(1).getVisibility());
        learn.findViewById(R.id.l3_TV).performClick();
        assertEquals(View.VISIBLE, lesson3.getChildAt(1).getVisibility());
        // The lesson is named by its title string p31, not by a file name.
        Intent lesson = tap(learn, lesson3.getChildAt(1), ShowLessonActivity.class);
        assertEquals(learn.getString(R.string.p31), lesson.getStringExtra(MESSAGE));
        // Child 5 of the block starts practice with lessonpractice3 as an int extra.
        Intent practice = tap(learn, lesson3.getChildAt(5), PracticeActivity.class);
        assertEquals(R.id.lessonpractice3, practice.getIntExtra(MESSAGE, 0));
        // Opens the practice group, whose child 2 asks for mulDiv practice.
        learn.findViewById(R.id.lp_TV).performClick();
        ViewGroup practiceGroup = (ViewGroup) learn.findViewById(R.id.lp_LL);
        assertEquals(R.id.mulDiv, tap(learn, practiceGroup.getChildAt(2), PracticeActivity.class).getIntExtra(MESSAGE, 0));

        // the search looks inside the lesson texts: only lessons 15 and 18 teach the duplex
        EditText search = (EditText) learn.findViewById(R.id.search);
        search.setText("DUPLEX");
        assertEquals(View.VISIBLE, learn.findViewById(R.id.l15_LL).getVisibility());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.l18_LL).getVisibility());
        assertEquals(View.GONE, learn.findViewById(R.id.l1_LL).getVisibility());
        assertEquals(View.GONE, learn.findViewById(R.id.lp_LL).getVisibility());
        // Clearing the search shows every block again.
        search.setText("");
        assertEquals(View.VISIBLE, learn.findViewById(R.id.l1_LL).getVisibility());
    }

    @Test
    public void buyPromptOpensTheShopAndFreeCoinsAndSlidesAway() {
        LearnActivity learn = start(LearnActivity.class, new Intent(context, LearnActivity.class));
        View prompt = learn.findViewById(R.id.buy_prompt_ll);
        // Forced visible before each button, so each button's hiding can be observed on its own.
        prompt.setVisibility(View.VISIBLE);
        // The buttons are found by their text because they are bound only through onClick.
        tap(learn, withText(prompt, "Shop"), ShopActivity.class);
        assertEquals(View.GONE, prompt.getVisibility());
        prompt.setVisibility(View.VISIBLE);
        tap(learn, withText(prompt, "Free coins"), FreeCoinActivity.class);
        assertEquals(View.GONE, prompt.getVisibility());
        prompt.setVisibility(View.VISIBLE);
        withText(prompt, learn.getString(R.string.no)).performClick();
        // The No button hides the prompt only after a delay, so 500 ms of looper time passes
        // first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void oldLearnMenuOpensLessonFilesAndTheirPractice() {
        MainActivity hub = hub();
        // With the layout flag set, the hub's learn button opens LearnMenuActivity instead of
        // LearnActivity.
        MenuFunctions.setLayout(hub, true);
        LearnMenuActivity menu = start(LearnMenuActivity.class, tap(hub, R.id.main_learn, LearnMenuActivity.class));
        assertEquals("L6: Multiplication By 1X (12 to 19), 11X, etc.", text(menu, R.id.lesson6));

        LessonMenuActivity lesson6 = start(LessonMenuActivity.class, tap(menu, R.id.lesson6, LessonMenuActivity.class));
        assertEquals("Multiplication By 1X (12 to 19), 11X, etc.", text(lesson6, R.id.heading));
        // Lesson 6's menu shows only its own section, less6.
        assertEquals(View.VISIBLE, lesson6.findViewById(R.id.less6).getVisibility());
        assertEquals(View.GONE, lesson6.findViewById(R.id.less1).getVisibility());
        // Rows in the old menus name a lesson file; l63 names L (55).txt.
        assertEquals("L (55).txt", tap(lesson6, R.id.l63, ShowLessonActivity.class).getStringExtra(MESSAGE));
        assertEquals(R.id.lessonpractice6, tap(lesson6, R.id.lPractice, PracticeActivity.class).getIntExtra(MESSAGE, 0));

        // Lesson 22 opens LessonMenu2Activity, whose practice extra is the plain number 221 rather
        // than a view id.
        LessonMenu2Activity lesson22 = start(LessonMenu2Activity.class, tap(menu, R.id.lesson22, LessonMenu2Activity.class));
        assertEquals(View.VISIBLE, lesson22.findViewById(R.id.less22).getVisibility());
        assertEquals(View.GONE, lesson22.findViewById(R.id.less23).getVisibility());
        assertEquals("L (65).txt", tap(lesson22, R.id.l222, ShowLessonActivity.class).getStringExtra(MESSAGE));
        assertEquals(221, tap(lesson22, R.id.lPractice, PracticeActivity.class).getIntExtra(MESSAGE, 0));

        // lesson 2 has no practice
        LessonMenuActivity lesson2 = start(LessonMenuActivity.class, tap(menu, R.id.lesson2, LessonMenuActivity.class));
        assertEquals(View.GONE, lesson2.findViewById(R.id.lPractice).getVisibility());

        // The menu also starts general practice directly, with the addSub id.
        assertEquals(R.id.addSub, tap(menu, R.id.addSub, PracticeActivity.class).getIntExtra(MESSAGE, 0));
        tap(menu, R.id.tables, MTableActivity.class);
        tap(menu, R.id.formula_book, FormulaBookActivity.class);
        ((EditText) menu.findViewById(R.id.search)).setText("cube root");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lesson22).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.lesson21).getVisibility());
    }

    @Test
    public void everyLessonTheMenusOpenTeachesItsTitle() {
        // Built only for its start-up effects.
        hub();
        // getLesson returns an empty string for both of these names.
        assertEquals("", Lessons.getLesson("L (71).txt"));
        assertEquals("", Lessons.getLesson("Formula"));
        // the old menus name a file for each row; the file's text starts with the row's title
        int files = 0;
        // The extra is the clicked menu item's id as a String; lesson1 opens the first old menu
        // and lesson19 the second.
        Intent first = new Intent(context, LessonMenuActivity.class).putExtra(MESSAGE, R.id.lesson1 + "");
        Intent last = new Intent(context, LessonMenu2Activity.class).putExtra(MESSAGE, R.id.lesson19 + "");
        for (Activity menu : new Activity[]{start(LessonMenuActivity.class, first), start(LessonMenu2Activity.class, last)}) {
            for (int n = 1; n <= 23; n++) {
                // Looks up section ids less1 to less23 by name. A section missing from a menu's
                // layout leaves rows null, so the inner loop is skipped.
                int section = menu.getResources().getIdentifier("less" + n, "id", menu.getPackageName());
                ViewGroup rows = (ViewGroup) menu.findViewById(section);
                for (int k = 0; rows != null && k < rows.getChildCount(); k++) {
                    TextView row = (TextView) rows.getChildAt(k);
                    String file = tap(menu, row, ShowLessonActivity.class).getStringExtra(MESSAGE);
                    // Each file's text must begin with the row's title followed by a blank line.
                    assertTrue(file, Lessons.getLesson(file).startsWith(row.getText() + "\n\n"));
                    // LearnActivity names the lesson by this title instead
                    Intent byTitle = new Intent(context, ShowLessonActivity.class).putExtra(MESSAGE, row.getText().toString());
                    // Sending the title instead of the file must show the same text.
                    assertEquals(Lessons.getLesson(file), text(start(ShowLessonActivity.class, byTitle), R.id.display));
                    files++;
                }
            }
        }
        // Both menus together list 71 lesson rows.
        assertEquals(71, files);
    }

    @Test
    public void aLessonShowsItsTextForAFileNameOrATitleAndTheFormulaBook() {
        hub();
        Intent byFile = new Intent(context, ShowLessonActivity.class).putExtra(MESSAGE, "L (55).txt");
        ShowLessonActivity lesson = start(ShowLessonActivity.class, byFile);
        assertEquals(Lessons.getLesson("L (55).txt"), text(lesson, R.id.display));
        // Size at the default factor, the base for the zoom check below.
        float size = ((TextView) lesson.findViewById(R.id.display)).getTextSize();

        // LearnActivity sends the title; the stored size factor zooms the text
        MenuFunctions.setSizeFactor(context, 1.5f);
        // p63 is the title of the same lesson, so the text must match the file's.
        Intent byTitle = new Intent(context, ShowLessonActivity.class).putExtra(MESSAGE, context.getString(R.string.p63));
        lesson = start(ShowLessonActivity.class, byTitle);
        TextView display = (TextView) lesson.findViewById(R.id.display);
        assertEquals(Lessons.getLesson("L (55).txt"), display.getText().toString());
        // 1.5 times the earlier size, within 0.01 px.
        assertEquals(size * 1.5f, display.getTextSize(), 0.01f);

        // The formula book title hides the scroll view and shows a web view loading the bundled
        // formula_book.html.
        Intent book = new Intent(context, ShowLessonActivity.class).putExtra(MESSAGE, context.getString(R.string.FB));
        lesson = start(ShowLessonActivity.class, book);
        assertEquals(View.GONE, lesson.findViewById(R.id.sv).getVisibility());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.svw).getVisibility());
        assertEquals("file:///android_asset/formula_book.html",
                shadowOf((WebView) lesson.findViewById(R.id.displayWeb)).getLastLoadedUrl());
    }

    @Test
    public void tablesShowTheChosenTableAndPractiseIt() {
        hub();
        AidFragment tools = start(AidFragment.class, new Intent(context, AidFragment.class));
        MTableActivity table = start(MTableActivity.class, tap(tools, R.id.multitableTV, MTableActivity.class));
        ((EditText) table.findViewById(R.id.e1)).setText("7");
        ((EditText) table.findViewById(R.id.e2)).setText("25");
        // Rows for 7 × 1 up to 7 × 25 are spread from tv1 to tv3; tv4 stays hidden at this length.
        assertTrue(text(table, R.id.tv1).startsWith("7  \u00D7   1  =  7\n"));
        assertTrue(text(table, R.id.tv3).endsWith("7  \u00D7  25  =  175"));
        assertEquals(View.GONE, table.findViewById(R.id.tv4).getVisibility());
        // Practice for this table is requested with the string T$7#25, built from the typed 7 and
        // 25.
        assertEquals("T$7#25", tap(table, R.id.practiceBTN, PracticeActivity.class).getStringExtra(MTableActivity.table_practice));

        MTableActivity squares = start(MTableActivity.class, tap(tools, R.id.squaresTV, MTableActivity.class));
        // The squares screen sets its spinner in a posted task, so the looper is idled before
        // reading it.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((Spinner) squares.findViewById(R.id.spinner1)).getSelectedItemPosition());
        ((EditText) squares.findViewById(R.id.e1)).setText("12");
        // Typing 12 shows its square at once, 144.
        assertEquals("12\u00B2 = 144", text(squares, R.id.restv));
        assertTrue(text(squares, R.id.tv10).endsWith("100\u00B2  =  10000"));
        // Square practice is requested with S.
        assertEquals("S", tap(squares, R.id.practiceBTN, PracticeActivity.class).getStringExtra(MTableActivity.table_practice));
    }

    @Test
    public void aTablePracticeRoundIsScoredStoredAndItsAnswersShown() {
        hub();
        int before = practiceQuestions();
        Intent intent = new Intent(context, PracticeActivity.class).putExtra(MTableActivity.table_practice, "T$7#25");
        PracticeActivity practice = start(PracticeActivity.class, intent);
        for (int q = 0; q < 20; q++) {
            String[] operands = text(practice, R.id.question).split(" \u00D7 ");
            int a = Integer.parseInt(operands[0]), b = Integer.parseInt(operands[1]);
            // The order may be swapped: either factor is 7 and the other lies in 1 to 25.
            assertTrue(a == 7 && b >= 1 && b <= 25 || b == 7 && a >= 1 && a <= 25);
            // the first answer is wrong, by one
            for (char c : String.valueOf(a * b + (q == 0 ? 1 : 0)).toCharArray()) {
                // Types the answer digit by digit from its decimal string; for example, 7 × 12
                // types 8 then 4.
                practice.findViewById(DIGITS[c - '0']).performClick();
            }
            withText(practice.findViewById(R.id.buttonPanel), practice.getString(R.string.ok)).performClick();
        }
        // Twenty answers with one wrong raise today's count by 19 and show 95 % (19 of 20).
        assertEquals(before + 19, practiceQuestions());
        assertTrue(text(practice, R.id.question).contains(" = 95 %"));
        // The keypad is hidden once the round ends.
        assertEquals(View.GONE, practice.findViewById(R.id.buttonPanel).getVisibility());
        Intent answers = tap(practice, R.id.viewPAnswers, PAnswersActivity.class);
        PAnswersActivity shown = start(PAnswersActivity.class, answers);
        assertTrue(text(shown, R.id.display).startsWith("1) "));
        // The answers list marks the wrong first answer.
        assertTrue(text(shown, R.id.display).contains(context.getString(R.string.WRONG)));
    }

    @Test
    public void everyPracticeTypeItsCallersSendAsksAQuestion() {
        hub();
        // The values the callers send: lesson practice ids, the plain numbers 181 to 221 (as
        // LessonMenu2Activity sends 221) and the two general practice ids.
        int[] types = {R.id.lessonpractice1, R.id.lessonpractice3, R.id.lessonpractice4, R.id.lessonpractice5,
                R.id.lessonpractice6, R.id.lessonpractice7, R.id.lessonpractice8, R.id.lessonpractice9,
                R.id.lessonpractice10, R.id.lessonpractice11, R.id.lessonpractice12, R.id.lessonpractice13,
                R.id.lessonpractice14, R.id.lessonpractice15, R.id.lessonpractice16, R.id.lessonpractice17,
                181, 191, 201, 211, 221, R.id.addSub, R.id.mulDiv};
        for (int type : types) {
            PracticeActivity practice = start(PracticeActivity.class, new Intent(context, PracticeActivity.class).putExtra(MESSAGE, type));
            assertFalse("type " + type, text(practice, R.id.question).isEmpty());
        }
        // The S and C table extras must each produce a question too.
        for (String table : new String[]{"S", "C"}) {
            Intent intent = new Intent(context, PracticeActivity.class).putExtra(MTableActivity.table_practice, table);
            assertFalse(table, text(start(PracticeActivity.class, intent), R.id.question).isEmpty());
        }
    }

    @Test
    public void lesson10PracticeKeepsItsFirstNineQuestionsWithinSixOfTheBase() {
        hub();
        PracticeActivity practice = start(PracticeActivity.class,
                new Intent(context, PracticeActivity.class).putExtra(MESSAGE, R.id.lessonpractice10));
        TextView question = practice.findViewById(R.id.question);
        // the question the start asked, then the next eight
        for (int i = 0; i < 9; i++) {
            String shown = question.getText().toString();
            for (String factor : shown.split(" \u00D7 ")) {
                int f = Integer.parseInt(factor);
                // Maps each factor to the nearest of the bases 50, 200 and 500, using cut-offs 125
                // and 350. For example, 196 belongs to 200 and passes at distance 4.
                assertTrue(shown, Math.abs(f - (f < 125 ? 50 : f < 350 ? 200 : 500)) <= 6);
            }
            // Writes the next question straight into the view, bypassing the answer flow.
            practice.generateQuestion(question, R.id.lessonpractice10);
        }
    }

    @Test
    public void lesson11PracticeKeepsTheFactorsOfAQuestionNearOneBase() {
        hub();
        PracticeActivity practice = start(PracticeActivity.class,
                new Intent(context, PracticeActivity.class).putExtra(MESSAGE, R.id.lessonpractice11));
        // The private questionIndex is set to 12 before generating, so the questions checked are
        // those asked from that index on.
        ReflectionHelpers.setField(practice, "questionIndex", 12);
        TextView question = practice.findViewById(R.id.question);
        for (int i = 0; i < 100; i++) {
            practice.generateQuestion(question, R.id.lessonpractice11);
            String shown = question.getText().toString();
            String[] factors = shown.split(" \u00D7 ");
            // The first factor picks the base: under 500 means 100, otherwise 1000. Every factor
            // must then lie within 20 of it, for example 93 × 108.
            int base = Integer.parseInt(factors[0]) < 500 ? 100 : 1000;
            for (String factor : factors)
                assertTrue(shown, Math.abs(Integer.parseInt(factor) - base) <= 20);
        }
    }

    @Test
    public void divisibilityPracticeIsATrueFalseRoundStoredAtItsEnd() {
        hub();
        int before = practiceQuestions();
        // Type 231 is not asked here: PracticeActivity passes it on to PracticeTrueFalseActivity
        // and finishes.
        PracticeActivity practice = start(PracticeActivity.class, new Intent(context, PracticeActivity.class).putExtra(MESSAGE, 231));
        Intent next = shadowOf(practice).getNextStartedActivity();
        assertTrue(practice.isFinishing());
        PracticeTrueFalseActivity round = start(PracticeTrueFalseActivity.class, next);
        for (int q = 0; q < 20; q++) {
            int number = Integer.parseInt(text(round, R.id.question2).trim());
            String by = text(round, R.id.question3);
            // question3 holds the divisor plus one trailing character, which is dropped before
            // parsing.
            boolean divisible = number % Integer.parseInt(by.substring(0, by.length() - 1)) == 0;
            // the last answer is wrong; its next question comes after half a second
            round.findViewById(divisible == (q < 19) ? R.id.optTrue : R.id.optFalse).performClick();
        }
        // 600 ms covers the half-second wait after the wrong answer before the result shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, round.findViewById(R.id.resultLL).getVisibility());
        assertEquals(View.GONE, round.findViewById(R.id.outerLL).getVisibility());
        assertTrue(text(round, R.id.cResult).contains(": 95 %"));
        // As with the table round, one wrong answer of 20 adds 19 to today's count.
        assertEquals(before + 19, practiceQuestions());
        Intent answers = tap(round, withText(round.findViewById(R.id.resultLL), round.getString(R.string.va)), PAnswersActivity.class);
        PAnswersActivity shown = start(PAnswersActivity.class, answers);
        assertTrue(text(shown, R.id.display).contains(context.getString(R.string.wrong)));
    }

    @Test
    public void formulaBookShowsTheTopicPageAndItsDisclaimer() throws Exception {
        hub();
        // Tools screen reached through the hub's tools button.
        AidFragment tools = start(AidFragment.class, tap(hub(), R.id.main_tools, AidFragment.class));
        FormulaBookActivity book = start(FormulaBookActivity.class, tap(tools, R.id.fb3TV, FormulaBookActivity.class));
        WebView page = (WebView) book.findViewById(R.id.displayWeb);
        // The page loads in a posted task, so the looper is idled before reading the URL.
        shadowOf(getMainLooper()).idle();
        assertEquals("file:///android_asset/percentages.html", shadowOf(page).getLastLoadedUrl());
        ((Spinner) book.findViewById(R.id.spinner1)).setSelection(7);
        shadowOf(getMainLooper()).idle();
        assertEquals("file:///android_asset/probability.html", shadowOf(page).getLastLoadedUrl());

        book.onOptionsItemSelected(new RoboMenuItem(R.id.disclaimer));
        // The disclaimer menu item opens an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // In night mode, topic pages load their _dark variant.
        MenuFunctions.setNightMode(context);
        book = start(FormulaBookActivity.class, tap(tools, R.id.fb5TV, FormulaBookActivity.class));
        page = (WebView) book.findViewById(R.id.displayWeb);
        assertEquals("file:///android_asset/Time_Speed_And_Distance_dark.html", shadowOf(page).getLastLoadedUrl());

        // Every topic must ship both a light and a dark asset; open throws if one is missing,
        // failing the test.
        String[] topics = {"algbra", "averages", "percentages", "ratio_and_proportion", "Time_Speed_And_Distance",
                "profit_and_loss", "Interest_and_installments", "probability", "series"};
        for (String topic : topics) {
            context.getAssets().open(topic + ".html").close();
            context.getAssets().open(topic + "_dark.html").close();
        }
        context.getAssets().open("formula_book.html").close();
    }

    @Test
    public void toolsOpenTheCalculatorStorePageAndGoBack() {
        hub();
        AidFragment tools = start(AidFragment.class, new Intent(context, AidFragment.class));
        // The Calculator entry starts an ACTION_VIEW Intent to a store page, checked by its id
        // suffix.
        withText(tools.findViewById(R.id.main_ll), "Calculator").performClick();
        Intent store = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.calqwikfreecalculator"));
        // Back finishes the tools screen.
        withText(tools.findViewById(R.id.main_ll), "Back").performClick();
        assertTrue(tools.isFinishing());
    }
}
