package com.blogspot.atifsoftwares.islamicpro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's own database of baby names; its tables are created and filled on first open from the
 * SQL script in assets.
 */
public class NamesDbHelper extends SQLiteOpenHelper {

    private final Context context;

    public NamesDbHelper(Context context) {
        // At version 1, onCreate runs only when names.db does not exist yet. Raising the version
        // calls the empty onUpgrade, not onCreate, so the script would not run again.
        super(context, "names.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("names.sql")) {
            // With the \A delimiter the whole asset is read as one token, which is then split on
            // every ';'. The script's statements must not hold ';' inside literals.
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
                // Skips blank pieces, such as the one after the last ';'.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset makes the first open fail instead of leaving empty
            // tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
