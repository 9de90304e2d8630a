/*
 * Robolectric tests that run each model's insert and update fragments against a real in-memory
 * SQLite table and read the row back. Each test sets fields and takes the values fragment, then
 * changes some fields, including text with an apostrophe and fields set to null, and takes the
 * update fragment. The row read back keeps an insert value only where the update left that field
 * alone. Apostrophes must arrive intact and nulls as SQL NULL.
 */
package com.talmelio.calendarcommonhelper.model;

import static org.junit.Assert.assertArrayEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowModelSqlTest {
    /**
     * create(null) opens a private in-memory database; each test gets a new one and closes it
     * afterwards.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    @After
    public void close() {
        db.close();
    }

    // The builders' fragments run as the caller would: INSERT INTO table ..., UPDATE table SET ...
    private String[] insertUpdateAndRead(String table, String columns, String values, String update, int id) {
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
        // The fragment is appended right after the table name, so it has to bring its own column
        // list or VALUES clause.
        db.execSQL("INSERT INTO " + table + values);
        // Only the id is bound. The update fragment runs as plain SQL text, so its own quoting is
        // what gets tested.
        db.execSQL("UPDATE " + table + " SET " + update + " WHERE _id = ?", new Object[] {id});
        try (Cursor cursor = db.rawQuery("SELECT " + columns + " FROM " + table, null)) {
            // Each table holds one row. getString gives null for a SQL NULL, which the expected
            // arrays rely on.
            cursor.moveToFirst();
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            return row;
        }
    }

    @Test
    public void dynamicDataInsertsAndUpdatesQuotesAndNulls() {
        DynamicData data = new DynamicData();
        data.set_id(7);
        data.setImg("it's.png");
        data.setText_details("details");
        data.setDay(3);
        data.setNotify(1);
        data.set_v(2);
        data.setSize(9);
        String values = data.toValuesString();
        data.setText_title("it's today");
        data.setImg(null);
        data.setDay(4);

        // image was "it's.png" at insert and null before the update, so the null shows the update
        // wrote NULL. text_title is set only after the insert, and day goes from 3 to 4.
        assertArrayEquals(new String[] {"7", null, "it's today", "details", "4", "1", "2", "9"},
                insertUpdateAndRead("dynamic", "_id, image, text_title, text_details, day, notify, _v, size", values, data.toUpdateString(), 7));
    }

    @Test
    public void monthInsertsAndUpdatesQuotesAndNulls() {
        Month month = new Month();
        month.set_id(12);
        month.set_v(1);
        month.setBit("it's");
        month.setSpl("s");
        month.setBbhex("0f");
        month.setAnno("a");
        String values = month.toValuesString();
        month.set_v(2);
        month.setBbh("o'clock");
        month.setAnno(null);

        // bbh is set only after the insert, _v goes from 1 to 2, and anno is cleared to NULL.
        assertArrayEquals(new String[] {"12", "2", "it's", "s", "o'clock", "0f", null},
                insertUpdateAndRead("month", "_id, _v, bit, spl, bbh, bbhex, anno", values, month.toUpdateString(), 12));
    }

    @Test
    public void specialEntryInsertsAndUpdatesQuotesAndNulls() {
        SpecialEntry entry = new SpecialEntry();
        entry.set_id(5);
        entry.set_v(1);
        entry.setName("it's");
        entry.setCategory(3);
        entry.setReg_noti("yes");
        String values = entry.toValuesString();
        entry.setText("new year's day");
        entry.setReg_noti(null);
        entry.setCategory(4);

        assertArrayEquals(new String[] {"5", "1", "it's", "new year's day", "4", null},
                insertUpdateAndRead("special", "_id, _v, name, text, category, reg_noti", values, entry.toUpdateString(), 5));
    }
}
