package com.calsarex.trickymaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists puzzles 1 to 100; those above the level reached are locked. An open one reopens the
 * puzzle screen there, and the bought hint and solution go back only with the puzzle they were
 * bought for.
 */
public class PuzzleLevelsActivity extends AppCompatActivity {

    int level = 1;
    boolean hintforpuzzle = false, solforpuzzle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_levels);

        Intent intent = getIntent();
        level = intent.getIntExtra("Puzzle_level", 1);
        hintforpuzzle = intent.getBooleanExtra("Puzzle_hint", false);
        solforpuzzle = intent.getBooleanExtra("Puzzle_solution", false);

        int reached = MenuFunctions.getPuzzleLevel(this);
        String[] levels = new String[PuzzleMaster.NoOfLevels];
        for (int i = 0; i < levels.length; i++) {
            if (i + 1 <= reached)
                levels[i] = "" + (i + 1);
            else
                levels[i] = (i + 1) + "\n" + getString(R.string.puzzle_locked);
        }
        GridView grid = (GridView) findViewById(R.id.levels_grid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_spinner_item, levels));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPuzzle(position + 1);
            }
        });
    }

    private void openPuzzle(int chosen) {
        if (chosen > MenuFunctions.getPuzzleLevel(this)) {
            Toast.makeText(this, getString(R.string.puzzle_locked), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PuzzleActivity.class);
        intent.putExtra("Puzzle_level", chosen);
        if (chosen == level) {
            intent.putExtra("Puzzle_hint", hintforpuzzle);
            intent.putExtra("Puzzle_solution", solforpuzzle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        openPuzzle(level);
    }
}
