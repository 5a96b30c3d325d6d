/*
 * Builds one swipeable card view for each GameCard in a ViewPager, filling icons, scores, star
 * labels, colours and button texts from the card at that position. The view itself is the page
 * key: instantiateItem inflates it, adds it to the container and returns it, isViewFromObject
 * matches it, and destroyItem removes it again. Click handlers on the card start the game (after
 * NewGameActivity.unlockGame agrees), its multi screen, its description or its chart, each through
 * an Intent carrying the card's ids.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GameCardAdapter extends PagerAdapter {

    /**
     * Kept by reference, so getCount and every click handler read the list as it is at that
     * moment, and each position passed in must be a valid index into it.
     */
    private List<GameCard> gameCards;
    private LayoutInflater layoutInflater;
    /**
     * The button handlers cast this to NewGameActivity, so a card whose context is another kind of
     * Context throws ClassCastException on the first button click.
     */
    private Context context;

   public GameCardAdapter(List<GameCard> gameCards, Context context) {
        this.gameCards = gameCards;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so removing it undoes the addView
        // done there.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return gameCards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so a view belongs to a page only if it is that same
        // object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because the view is added by hand just before
        // returning; attaching here as well would add it twice.
        View view = layoutInflater.inflate(R.layout.game_cards, container, false);

        gameCards.get(position).getDb().getUser(1);

        ImageView imageView;
        ImageView star1, star2, star3;
        TextView gameName;
        TextView bestScore, lastScore;
        TextView firstStar, secondStar, thirdStar;
        Button button1, button2;
        TextView line1, line2;

        imageView = (ImageView) view.findViewById(R.id.g_icon);
        star1     = (ImageView) view.findViewById(R.id.game_star_1);
        star2     = (ImageView) view.findViewById(R.id.game_star_2);
        star3     = (ImageView) view.findViewById(R.id.game_star_3);

        gameName    = (TextView) view.findViewById(R.id.game_name);
        bestScore   = (TextView) view.findViewById(R.id.gameBestScore);
        lastScore   = (TextView) view.findViewById(R.id.gameLastScore);
        firstStar   = (TextView) view.findViewById(R.id.star_1);
        secondStar  = (TextView) view.findViewById(R.id.star_2);
        thirdStar   = (TextView) view.findViewById(R.id.star_3);
        button1     = (Button)   view.findViewById(R.id.button1);
        button2     = (Button)   view.findViewById(R.id.button2);
        line1       = (TextView) view.findViewById(R.id.line_1);
        line2       = (TextView) view.findViewById(R.id.line_2);

        TextView costView = view.findViewById(R.id.costTV);
        int costVal = gameCards.get(position).getCost();

        // A cost of zero hides the price label; any other value is shown with a leading space, so
        // a cost of 50 displays as " 50".
        if (costVal == 0) {
            costView.setVisibility(View.GONE);
        }
        else {
            costView.setText(" " + costVal);
        }

        imageView.setImageDrawable(gameCards.get(position).getIcon());
        star1.setImageDrawable(gameCards.get(position).getStarImg1());
        star2.setImageDrawable(gameCards.get(position).getStarImg2());
        star3.setImageDrawable(gameCards.get(position).getStarImg3());

        gameName.setText(gameCards.get(position).getGame());
        bestScore.setText(gameCards.get(position).getBestScore());
        lastScore.setText(gameCards.get(position).getLastScore());
        firstStar.setText(gameCards.get(position).getStar_1());
        secondStar.setText(gameCards.get(position).getStar_2());
        thirdStar.setText(gameCards.get(position).getStar_3());

        line1.setBackgroundColor(gameCards.get(position).getLineColor());
        line2.setBackgroundColor(gameCards.get(position).getLineColor());

        button1.setBackground(gameCards.get(position).getButtonBg1());
        button2.setBackground(gameCards.get(position).getButtonBg2());

        button1.setText(gameCards.get(position).getButton1());
        button2.setText(gameCards.get(position).getButton2());

        // Both buttons open the same game class, and the mode extra (1 or 2) tells them apart. A game
        // with a price opens only once it is paid for (NewGameActivity.unlockGame).
        button1.setOnClickListener(v -> {
            // When unlockGame returns false the click does nothing, so the game activity is never
            // started.
            if (!((NewGameActivity) context).unlockGame(gameCards.get(position).getGame_id()))
                return;
            // The card is looked up again at click time, so it reflects the list as it stands when
            // the button is pressed.
            Intent intent = new Intent(context, gameCards.get(position).getGameClass());
            intent.putExtra("TrickyMaths_Game_Mode", 1);
            context.startActivity(intent);
        });

        // A card without a second mode has no second button label
        if (button2.getText().toString().equals("")) {
            button2.setVisibility(View.GONE);
        }
        else {
            button2.setOnClickListener(v -> {
                // Same unlock check as the first button, but this path sends mode 2.
                if (!((NewGameActivity) context).unlockGame(gameCards.get(position).getGame_id()))
                    return;
                Intent intent = new Intent(context, gameCards.get(position).getGameClass());
                intent.putExtra("TrickyMaths_Game_Mode", 2);
                context.startActivity(intent);
            });
        }

        // With no multi class on the card the icon is hidden and gets no listener.
        if (gameCards.get(position).getMultiClass() == null)
            view.findViewById(R.id.multi_icon).setVisibility(View.GONE);
        else {
            view.findViewById(R.id.multi_icon).setOnClickListener(v -> {
                Intent intent = new Intent(context, gameCards.get(position).getMultiClass());
                context.startActivity(intent);
            });
        }

        view.findViewById(R.id.rules).setOnClickListener(v -> {
            Intent intent = new Intent(context, DescriptionActivity.class);
            // DescriptionActivity receives the card's description id under this extra key.
            intent.putExtra("com.example.trickymaths.Play", gameCards.get(position).getDesc_id());
            context.startActivity(intent);
        });

        view.findViewById(R.id.chart_icon)
                .setOnClickListener(v -> {
                    Intent intent = new Intent(context, ChartActivity.class);
                    // ChartActivity receives the game id, the same id that is passed to
                    // unlockGame.
                    intent.putExtra("TM_GAME_ID_CHARTS", gameCards.get(position).getGame_id());
                    context.startActivity(intent);
                });

        // In night mode the card background is replaced; otherwise the layout's own background
        // stays.
        if (MenuFunctions.getNightMode(context)) {
            view.findViewById(R.id.gameCardView)
                    .setBackground(context.getResources().getDrawable(R.drawable.night_mode_bg_button));
        }

        // Called after both button texts are set and the second button may already be hidden.
        MenuFunctions.equalizeDimension(button1, button2);

        // The same view is added and returned, so it serves both as the page and as its key.
        container.addView(view);
        return view;
    }

}
