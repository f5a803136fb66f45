/*
 * Robolectric checks that the compiled resources load through their R numbers. Every layout in
 * R.layout is inflated and must contain the view ids listed for it in VIEWS. Layouts absent from
 * VIEWS are only inflated. A second test resolves a string, an array, a color, dimensions, a
 * style, two animations, a raw file and a menu, and compares each with the expected content.
 */
package com.calrevo.cerdasmatematika;

import static java.util.Map.entry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Keyed by layout id. Ids such as textDialog recur across dialog layouts because each inflated
     * layout is searched separately. Map.ofEntries throws on a duplicate key, so each layout may
     * appear only once.
     */
    private static final Map<Integer, int[]> VIEWS = Map.ofEntries(
            entry(R.layout.activity_about, new int[] {R.id.questionScrollView, R.id.LinearLayout1, R.id.license,
                    R.id.license1, R.id.privacy, R.id.privacy1, R.id.textAbout}),
            entry(R.layout.activity_license, new int[] {R.id.rltutorial, R.id.tvtutorial}),
            entry(R.layout.activity_main, new int[] {R.id.bgame, R.id.fullwrapper, R.id.iv_background,
                    R.id.RelativeLayoutLogo, R.id.ad_layout, R.id.penjumlahanButton, R.id.penguranganButton,
                    R.id.perkalianButton, R.id.playPlusminusButton, R.id.moreGamesButton, R.id.feedbackButton,
                    R.id.aboutButton, R.id.ajakTemanButton, R.id.adView}),
            entry(R.layout.dialog_exit_app, new int[] {R.id.RelativeLayout1, R.id.textDialog, R.id.RelativeLayout2,
                    R.id.RelativeLayoutKeluar, R.id.declineButton, R.id.textExit, R.id.RelativeLayoutInstall,
                    R.id.acceptButton}),
            entry(R.layout.dialog_finish_game, new int[] {R.id.RelativeLayout1, R.id.textDialog, R.id.declineButton,
                    R.id.acceptButton}),
            entry(R.layout.dialog_rate_app, new int[] {R.id.RelativeLayout1, R.id.textDialog, R.id.declineButton,
                    R.id.acceptButton}),
            entry(R.layout.dialog_more_games, new int[] {R.id.textMoreGames, R.id.linearLayout1, R.id.textTitle,
                    R.id.linearLayout2, R.id.linearLayout3, R.id.button1Layout, R.id.moregames1Button,
                    R.id.button2Layout, R.id.moregames2Button, R.id.button3Layout, R.id.moregames3Button,
                    R.id.button4Layout, R.id.moregames4Button, R.id.button5Layout, R.id.moregames5Button,
                    R.id.button6Layout, R.id.moregames6Button, R.id.button7Layout, R.id.moregames7Button,
                    R.id.linearLayout4}),
            entry(R.layout.dr_activity_main, new int[] {R.id.main, R.id.scoreView, R.id.spacer, R.id.row1,
                    R.id.problemView, R.id.row2, R.id.answer1, R.id.answer2, R.id.answer3, R.id.helpButton}),
            entry(R.layout.dr_optionsscreen, new int[] {R.id.myTableLayout, R.id.operator1min, R.id.operator1max,
                    R.id.operator2min, R.id.operator2max, R.id.operators, R.id.showPossibleAnswers,
                    R.id.saveOptions}),
            entry(R.layout.pm_activity_main, new int[] {R.id.parentLayout, R.id.progressbar, R.id.highscore,
                    R.id.first_row, R.id.first, R.id.operator, R.id.second, R.id.second_row, R.id.equal, R.id.result,
                    R.id.true_btn, R.id.false_btn, R.id.LogoLayoutTop, R.id.anim_logo}),
            entry(R.layout.pm_gameover, new int[] {R.id.scoreLayout, R.id.buttonLayout, R.id.newScoreLayout,
                    R.id.newScore, R.id.curent_score, R.id.BestScoreLayout, R.id.bestScore, R.id.best_score,
                    R.id.Spacer1, R.id.play_btn}));

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyLayoutInflatesWithItsViews() throws Exception {
        // Reflection over the public static fields of R.layout means newly added layouts are
        // inflated without being listed. getInt(null) works because the fields are static.
        for (Field field : R.layout.class.getFields()) {
            int layout = field.getInt(null);
            // A null parent inflates the tree without attaching it anywhere, which is enough for
            // findViewById on the returned root.
            View root = LayoutInflater.from(context).inflate(layout, null);
            // The empty default means a layout absent from VIEWS only has to inflate without
            // throwing.
            for (int id : VIEWS.getOrDefault(layout, new int[0])) {
                assertNotNull(field.getName() + " lacks " + resources.getResourceEntryName(id), root.findViewById(id));
            }
        }
    }

    @Test
    public void valuesAndFilesResolveUnderTheirNumbers() throws Exception {
        assertEquals("App name", resources.getString(R.string.app_name));
        assertArrayEquals(new String[] {"+", "-", "x"}, resources.getStringArray(R.array.operators_array));
        // 0xFFFFFFFF is the int -1, the ARGB value for fully opaque white.
        assertEquals(0xFFFFFFFF, resources.getColor(R.color.white, null));
        // getDimension returns pixels. Dividing by scaledDensity turns the value back into scaled
        // units, so font_size must come to 24 within 0.01.
        assertEquals(24, resources.getDimension(R.dimen.font_size) / resources.getDisplayMetrics().scaledDensity, 0.01);

        Resources.Theme theme = resources.newTheme();
        // Passing true lets ScoreText override any textSize the fresh theme already holds.
        theme.applyStyle(R.style.ScoreText, true);
        // Requests only textSize, so index 0 is that attribute. The default of 0 would fail the
        // comparison if the style left it unset.
        TypedArray styled = theme.obtainStyledAttributes(new int[] {android.R.attr.textSize});
        assertEquals(resources.getDimension(R.dimen.point_font_size), styled.getDimension(0, 0), 0.01);
        // The TypedArray is recycled once read, as Android expects.
        styled.recycle();

        assertTrue(AnimationUtils.loadAnimation(context, R.anim.fade_in) instanceof AlphaAnimation);
        assertTrue(AnimationUtils.loadAnimation(context, R.anim.fadeout) instanceof AlphaAnimation);
        // try-with-resources closes the stream. A first read of -1 would mean the raw file is
        // empty.
        try (InputStream sound = resources.openRawResource(R.raw.play)) {
            assertTrue(sound.read() >= 0);
        }
        // RoboMenu is an in-memory Menu, so MenuInflater can add items without an activity or
        // action bar.
        RoboMenu menu = new RoboMenu(context);
        new MenuInflater(context).inflate(R.menu.title_only, menu);
        // The item's title must match the menuoptions string, which ties the menu entry to that
        // string resource.
        assertEquals(resources.getString(R.string.menuoptions), menu.findItem(R.id.menuoptions).getTitle());
    }
}
