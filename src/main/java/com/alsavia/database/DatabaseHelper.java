/*
 * Keeps the app's local SQLite store behind one process-wide SQLiteOpenHelper: reference data
 * (cities, areas, search criteria with their datas and items, listing categories and types) and
 * user data (favorites, saved searches, web messages, private notes). Each table's columns are an
 * enum whose constant names and SQL type strings feed both the CREATE TABLE builders and the
 * SELECT column lists, and the prepared INSERT statements for the bulk loaders are prebuilt from
 * the same names. initInstance must run first: it creates the singleton and opens the writable
 * database into a static field that every read and write method goes through, and opening it is
 * what runs onCreate or onUpgrade and then onOpen. Bulk loaders insert inside one transaction so a
 * list is stored whole or rolled back, and row mappers turn cursors back into domain objects
 * through small null-aware read and bind helpers at the end of the class.
 */
package com.alsavia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.listing.listingcategory.ListingCategory;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingcategory.ListingType;
import com.quanelor.data_old.city.City;
import com.quanelor.data_old.city.CityKey;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.city.area.AreaKey;
import com.quanelor.data_old.search.criterion.LookupParams;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.localdatasource_old.utility.JsonJavaMapper;
import com.alsavia.data.PrivateNote;
import com.alsavia.data.SavedSearch;
import com.alsavia.data.WebMessage;
import com.alsavia.ui.common.extensionfunctions.FavoriteStatusTypeExtensionFunctionsKt;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// TODO - decouple this monolithic data class
public class DatabaseHelper extends SQLiteOpenHelper {

    // GENERIC
    public static final String CURSOR_ADAPTER_ID_COLUMN = "_id";
    /**
     * getCities, when asked for an adapter-compatible cursor, aliases the row id as the _id column
     * above and adds a constant '0' column under this name, so every row starts out unselected.
     */
    public static final String CURSOR_ADAPTER_IS_SELECTED_ITEM_COLUMN = "s_item";

    //TODO - make a table creation class for database -def and constants, to keep this class clean ?

    private static final int DATABASE_VERSION = 33;

    /**
     * File name handed to SQLiteOpenHelper; DATABASE_VERSION above is the schema version, and
     * raising it makes onUpgrade step through every version between the one stored in the file and
     * the new one, so a new version needs its own case there.
     */
    private static final String DATABASE_NAME = "main.db";
    /**
     * Table names used both by the CREATE TABLE builders and by the queries; onCreate runs only
     * for a new file, so changing a name here reaches an existing database only through a
     * migration.
     */
    private static final String TABLE_CITIES = "cities";
    private static final String TABLE_AREAS = "areas";
    private static final String TABLE_SEARCH_CRITERIA = "search_criteria";
    private static final String TABLE_SEARCH_CRITERION_DATAS = "search_criterion_datas";
    private static final String TABLE_SEARCH_CRITERION_DATA_ITEMS = "search_criterion_data_items";
    private static final String TABLE_LISTING_CATEGORY_LABELS = "listing_category_labels";
    private static final String TABLE_LISTING_TYPES = "listing_types";
    private static final String TABLE_SAVED_SEARCHES = "saved_searches";
    private static final String TABLE_FAVORITES = "favorites";
    private static final String TABLE_USER_IMPORTANT_DATE_TYPES = "user_important_date_types";
    private static final String TABLE_WEB_MESSAGES = "web_messages";
    private static final String TABLE_PRIVATE_NOTES = "private_notes";

    /**
     * Writable database opened once by initInstance and shared by every data method; calling any
     * of them before initInstance dereferences null and throws a NullPointerException.
     */
    private static SQLiteDatabase database;

    /**
     * Shared formatter for the text stored in saved_searches.LAST_MODIFIED; SimpleDateFormat keeps
     * mutable state, so formatDateTime and parseDateTime lock on this instance before using it.
     */
    private static final SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Placeholders follow the column order of the array, which fixes the bind indexes used in
     * createCities: 1 is VALUE, 2 is LABEL, 3 is SEARCHABLE_LABEL. Traced through createInsert
     * this gives "INSERT INTO cities (VALUE ,LABEL ,SEARCHABLE_LABEL) VALUES(  ? , ? , ?)". ID is
     * left out so SQLite assigns it.
     */
    private static final String INSERT_QUERY_CITIES = createInsert(TABLE_CITIES, new String[]{CityColumn.VALUE.name(), CityColumn.LABEL.name(), CityColumn.SEARCHABLE_LABEL.name()});
    private static final String INSERT_QUERY_AREAS = createInsert(TABLE_AREAS, new String[]{AreaColumn.VALUE.name(), AreaColumn.LABEL.name(), AreaColumn.CITY.name()});
    /**
     * Five placeholders bound by createSearchCriteria as 1 TYPE, 2 GROUP_VALUE, 3 LOOKUP_TYPE, 4
     * MULTISELECT, 5 SEARCHABLE; the generated row id becomes the parent id of the criterion's
     * datas.
     */
    private static final String INSERT_QUERY_SEARCH_CRITERIA = createInsert(TABLE_SEARCH_CRITERIA, new String[]{SearchCriterionColumn.TYPE.name(), SearchCriterionColumn.GROUP_VALUE.name(), SearchCriterionColumn.LOOKUP_TYPE.name(),
            SearchCriterionColumn.MULTISELECT.name(), SearchCriterionColumn.SEARCHABLE.name()});
    /**
     * Eight placeholders; the last one, ID_SEARCH_CRITERION, takes the row id returned when the
     * parent criterion was inserted, and the new data row id in turn becomes the parent of its
     * items.
     */
    private static final String INSERT_QUERY_SEARCH_CRITERION_DATAS = createInsert(TABLE_SEARCH_CRITERION_DATAS, new String[]{SearchCriterionDataColumn.CODE.name(), SearchCriterionDataColumn.LABEL.name(),
            SearchCriterionDataColumn.MIN.name(), SearchCriterionDataColumn.MAX.name(),
            SearchCriterionDataColumn.STEP.name(), SearchCriterionDataColumn.DEFAULT_VALUE.name(), SearchCriterionDataColumn.DATA_TYPE.name(),
            SearchCriterionDataColumn.ID_SEARCH_CRITERION.name()});
    /**
     * Three placeholders; position 3 takes the row id of the search criterion data row the item
     * belongs to.
     */
    private static final String INSERT_QUERY_SEARCH_CRITERION_DATA_ITEMS = createInsert(TABLE_SEARCH_CRITERION_DATA_ITEMS, new String[]{SearchCriterionDataItemColumn.VALUE.name(),
            SearchCriterionDataItemColumn.LABEL.name(), SearchCriterionDataItemColumn.ID_SEARCH_CRITERION_DATA.name()});
    /**
     * VALUE comes before LABEL, so createLabelValuePairs binds each map key to the value column
     * and each map value to the label column.
     */
    private static final String INSERT_QUERY_LISTING_CATEGORY_LABELS = createInsert(TABLE_LISTING_CATEGORY_LABELS, new String[]{LabelColumn.VALUE.name(), LabelColumn.LABEL.name()});
    /**
     * Position 3, CATEGORY, may be bound to null through bindStringOrNull in createListingTypes.
     */
    private static final String INSERT_QUERY_LISTING_TYPES = createInsert(TABLE_LISTING_TYPES, new String[]{ListingTypeColumn.VALUE.name(), ListingTypeColumn.LABEL.name(), ListingTypeColumn.CATEGORY.name()});

    /**
     * Set once by initInstance and read by getInstance and finalize.
     */
    private static DatabaseHelper instance = null;

    /**
     * Private so the only way to get an instance is initInstance, which keeps a single helper and
     * a single open connection.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Initialize the singleton. Must be called once and before accessing the instance via getInstance.
     *
     * @param context - An application context
     **/
    public static void initInstance(Context context) {
        // Not synchronized, unlike getInstance; a second call finds the instance set and does
        // nothing, so the first context passed wins. The application context is kept rather than
        // the caller's, so the helper does not hold on to a shorter-lived context such as an
        // activity.
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
            // getWritableDatabase creates or upgrades the file right away, running onCreate or
            // onUpgrade and then onOpen, so schema work happens here and not on the first query.
            database = instance.getWritableDatabase();
        }
    }

    /**
     * Getter for the singleton instance of this class. Must call initInstance first
     *
     * @return the singleton instance of DatabaseHelper
     **/
    public static synchronized DatabaseHelper getInstance() {
        // Returns null until initInstance has run.
        return instance;
    }

    /**
     * Closes the helper when the object is finalized, which also closes the database it opened.
     */
    @Override
    protected void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    /**
     * Column set of saved_searches. LAST_MODIFIED holds the text produced by formatDateTime
     * despite its DATE type, and CRITERIA holds the search criteria map as JSON text; both are
     * turned back into objects in getAllSavedSearches.
     */
    private enum SavedSearchColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        DESCRIPTION("TEXT"),
        LOCKED("INTEGER"),
        LAST_MODIFIED("DATE"),
        CRITERIA("TEXT");

        private final String typeDef;

        SavedSearchColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        /**
         * Joins the constant names in declaration order with commas and no spaces, for SELECT
         * lists; for example the five constants here give
         * "ID,DESCRIPTION,LOCKED,LAST_MODIFIED,CRITERIA". The same pattern is repeated in each
         * column enum below, and the length check only matters for an enum with no constants.
         */
        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (SavedSearchColumn column : SavedSearchColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    /**
     * Builds "CREATE TABLE saved_searches(ID INTEGER PRIMARY KEY AUTOINCREMENT, DESCRIPTION TEXT,
     * ...)" from the enum, so adding a constant adds the column to new databases, while existing
     * ones need an ALTER in a migration.
     */
    private String generateCreateTableSavedSearchesQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_SAVED_SEARCHES)
                .append("(");
        // firstOne puts the ", " separator before every column except the first, avoiding a
        // trailing comma; each create-table builder in this class uses the same pattern.
        boolean firstOne = true;
        for (SavedSearchColumn column : SavedSearchColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of favorites. ID_FAVORITE_STATUS holds the key produced by
     * FavoriteStatusTypeExtensionFunctionsKt.getKey, and CREATION_DATE holds epoch milliseconds;
     * both columns arrived in later migrations (19 and 33) for databases created before them.
     */
    private enum FavoriteColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        ID_CONTACT("TEXT"),
        ID_LISTING("TEXT"),
        ID_FAVORITE_STATUS("TEXT"),
        CREATION_DATE("INTEGER DEFAULT 0");

        private final String typeDef;

        FavoriteColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }
    }

    /**
     * Generate create table schema for favorites
     *
     * @return create table query
     */
    private String generateCreateTableFavoritesQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_FAVORITES)
                .append("(");
        boolean firstOne = true;
        for (FavoriteColumn column : FavoriteColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        // The table-level constraint makes each pair of contact id and listing id unique; the
        // closing ")" of the column list is appended here, after the constraint.
        builder.append(", UNIQUE(")
                .append(FavoriteColumn.ID_CONTACT.name())
                .append(",")
                .append(FavoriteColumn.ID_LISTING.name())
                .append("))");
        return builder.toString();
    }

    /**
     * Column set of user_important_date_types; the table is created in onCreate and, for older
     * databases, by migration 18.
     */
    public enum UserImportantDateTypesColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        TYPE_ID("INTEGER"),
        TYPE_LABEL("TEXT"),
        IS_ANNUAL_NOTIFICATION("INTEGER");

        private final String typeDef;

        UserImportantDateTypesColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (UserImportantDateTypesColumn column : UserImportantDateTypesColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    /**
     * Generate create table schema for user important date types
     *
     * @return create table query
     */
    private String generateCreateTableUserImportantDateTypesQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_USER_IMPORTANT_DATE_TYPES)
                .append("(");
        boolean firstOne = true;
        for (UserImportantDateTypesColumn column : UserImportantDateTypesColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of cities. VALUE holds the city key, LABEL the display label, and
     * SEARCHABLE_LABEL the normalized label from getSearchableCityLabel that getCities filters on.
     */
    public enum CityColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        VALUE("TEXT"),
        LABEL("TEXT"),
        SEARCHABLE_LABEL("TEXT");

        private final String typeDef;

        CityColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (CityColumn column : CityColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableCitiesQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_CITIES)
                .append("(");
        boolean firstOne = true;
        for (CityColumn column : CityColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of areas. CITY holds the key value of the owning city, written by createAreas and
     * matched by getAllAreasByCity and getAreaCountForCity.
     */
    private enum AreaColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        VALUE("TEXT"),
        LABEL("TEXT"),
        CITY("TEXT");

        private final String typeDef;

        AreaColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (AreaColumn column : AreaColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableAreasQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_AREAS)
                .append("(");
        boolean firstOne = true;
        for (AreaColumn column : AreaColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of search_criteria. TYPE holds the ordinal of SearchCriterionType, so stored rows
     * depend on that enum's declaration order; GROUP_VALUE and LOOKUP_TYPE hold enum names read
     * back with valueOf, and MULTISELECT and SEARCHABLE hold 0, 1 or null.
     */
    private enum SearchCriterionColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        TYPE("INTEGER"),
        GROUP_VALUE("TEXT"),
        LOOKUP_TYPE("TEXT"),
        MULTISELECT("INTEGER"),
        SEARCHABLE("INTEGER");

        private final String typeDef;

        SearchCriterionColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (SearchCriterionColumn column : SearchCriterionColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableSearchCriteriaQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_SEARCH_CRITERIA)
                .append("(");
        boolean firstOne = true;
        for (SearchCriterionColumn column : SearchCriterionColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of search_criterion_datas. Each row belongs to one criterion and one
     * SearchCriterionDataType, stored by name in DATA_TYPE; STEP is null when the in-memory step
     * is negative, and MIN, MAX and DEFAULT_VALUE may be null.
     */
    private enum SearchCriterionDataColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        CODE("TEXT"),
        LABEL("TEXT"),
        MIN("TEXT"),
        MAX("TEXT"),
        STEP("INTEGER"),
        DEFAULT_VALUE("TEXT"),
        DATA_TYPE("TEXT"),
        ID_SEARCH_CRITERION("INTEGER NOT NULL");

        private final String typeDef;

        SearchCriterionDataColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (SearchCriterionDataColumn column : SearchCriterionDataColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableSearchCriterionDatasQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_SEARCH_CRITERION_DATAS)
                .append("(");
        boolean firstOne = true;
        for (SearchCriterionDataColumn column : SearchCriterionDataColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        // The cascading foreign key makes deleting a criterion delete its data rows too; SQLite
        // enforces it only on connections where foreign keys are switched on, which onOpen does.
        builder.append(", FOREIGN KEY (")
                .append(SearchCriterionDataColumn.ID_SEARCH_CRITERION.name())
                .append(") REFERENCES ")
                .append(TABLE_SEARCH_CRITERIA)
                .append("(")
                .append(SearchCriterionColumn.ID.name())
                .append(") ON DELETE CASCADE")
                .append(")");
        return builder.toString();
    }

    /**
     * Column set of search_criterion_data_items: VALUE and LABEL of one selectable item, plus the
     * id of the data row that owns it.
     */
    private enum SearchCriterionDataItemColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        VALUE("TEXT"),
        LABEL("TEXT"),
        ID_SEARCH_CRITERION_DATA("INTEGER NOT NULL");

        private final String typeDef;

        SearchCriterionDataItemColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (SearchCriterionDataItemColumn column : SearchCriterionDataItemColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableSearchCriterionDataItemsQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_SEARCH_CRITERION_DATA_ITEMS)
                .append("(");
        boolean firstOne = true;
        for (SearchCriterionDataItemColumn column : SearchCriterionDataItemColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        // Same cascade one level down: deleting a data row, directly or through its criterion,
        // removes its items.
        builder.append(", FOREIGN KEY (")
                .append(SearchCriterionDataItemColumn.ID_SEARCH_CRITERION_DATA.name())
                .append(") REFERENCES ")
                .append(TABLE_SEARCH_CRITERION_DATAS)
                .append("(")
                .append(SearchCriterionDataColumn.ID.name())
                .append(") ON DELETE CASCADE")
                .append(")");
        return builder.toString();
    }

    /**
     * Shape shared by label tables, a value and its display label; in this class it is used for
     * listing_category_labels.
     */
    private enum LabelColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        VALUE("TEXT"),
        LABEL("TEXT");

        private final String typeDef;

        LabelColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (LabelColumn column : LabelColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    /**
     * Takes the table name so the same column set could back several label tables; onCreate calls
     * it for listing_category_labels.
     */
    private String generateCreateTableLabelValuePairsQuery(String tableName) {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(tableName)
                .append("(");
        boolean firstOne = true;
        for (LabelColumn column : LabelColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of listing_types; CATEGORY holds the value of the listing category key and may be
     * null.
     */
    private enum ListingTypeColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT"),
        VALUE("TEXT"),
        LABEL("TEXT"),
        CATEGORY("TEXT");

        private final String typeDef;

        ListingTypeColumn(String typeDef) {
            this.typeDef = typeDef;
        }

        public String getTypeDef() {
            return typeDef;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (ListingTypeColumn column : ListingTypeColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    private String generateCreateTableListingTypesQuery() {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_LISTING_TYPES)
                .append("(");
        boolean firstOne = true;
        for (ListingTypeColumn column : ListingTypeColumn.values()) {
            if (!firstOne) {
                builder.append(", ");
            }
            builder.append(column.name())
                    .append(" ")
                    .append(column.getTypeDef());
            firstOne = false;
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of web_messages. ID has no AUTOINCREMENT because rows take the message's own id,
     * put explicitly by getAddUpdateWebMessageContentValues; the boolean marks columns that belong
     * to the table as migration 10 creates it.
     */
    private enum WebMessageColumn {
        ID("INTEGER PRIMARY KEY", true),
        CONTENT("TEXT", true),
        DO_NOT_SHOW_AGAIN("INTEGER DEFAULT 0", true),
        LAST_SYNC_DATE("INTEGER DEFAULT 0", true),
        LAST_VIEWED_DATE("INTEGER DEFAULT 0", true);

        private final String typeDef;
        private final boolean initialColumn;

        WebMessageColumn(String typeDef, boolean initialColumn) {
            this.typeDef = typeDef;
            this.initialColumn = initialColumn;
        }

        public String getTypeDef() {
            return typeDef;
        }

        public boolean isInitialColumn() {
            return initialColumn;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (WebMessageColumn column : WebMessageColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    // TODO - refactor flag mechanism
    private String generateCreateTableWebMessageQuery(boolean onlyColumnsExistingAtVersion10) {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_WEB_MESSAGES)
                .append("(");
        boolean firstOne = true;
        for (WebMessageColumn column : WebMessageColumn.values()) {
            // With the flag set, only columns marked initial are written; all five constants are
            // marked initial, so onCreate (false) and migration 10 (true) produce the same column
            // list.
            if (!onlyColumnsExistingAtVersion10 || column.isInitialColumn()) {
                if (!firstOne) {
                    builder.append(", ");
                }
                builder.append(column.name())
                        .append(" ")
                        .append(column.getTypeDef());
                firstOne = false;
            }
        }
        return builder.append(")").toString();
    }

    /**
     * Column set of private_notes; the initial flag plays the same role for migration 12 as in
     * WebMessageColumn, and all three constants are marked initial.
     */
    private enum PrivateNoteColumn {
        ID("INTEGER PRIMARY KEY AUTOINCREMENT", true),
        LISTING_ID("TEXT", true),
        NOTE("TEXT", true);

        private final String typeDef;
        private final boolean initialColumn;

        PrivateNoteColumn(String typeDef, boolean initialColumn) {
            this.typeDef = typeDef;
            this.initialColumn = initialColumn;
        }

        public String getTypeDef() {
            return typeDef;
        }

        public boolean isInitialColumn() {
            return initialColumn;
        }

        @NonNull
        public static String getQueryColumns() {
            final StringBuilder columnsBuilder = new StringBuilder();
            for (PrivateNoteColumn column : PrivateNoteColumn.values()) {
                columnsBuilder.append(column.name()).append(",");
            }
            return (columnsBuilder.length() > 0) ? columnsBuilder.substring(0, columnsBuilder.length() - 1) : "";
        }
    }

    // TODO - refactor for flag usage : see generateCreateTableWebMessageQuery comment
    private String generateCreateTablePrivateNotesQuery(boolean onlyColumnsExistingAtVersion12) {
        final StringBuilder builder = new StringBuilder("CREATE TABLE ")
                .append(TABLE_PRIVATE_NOTES)
                .append("(");
        boolean firstOne = true;
        for (PrivateNoteColumn column : PrivateNoteColumn.values()) {
            if (!onlyColumnsExistingAtVersion12 || column.isInitialColumn()) {
                if (!firstOne) {
                    builder.append(", ");
                }
                builder.append(column.name())
                        .append(" ")
                        .append(column.getTypeDef());
                firstOne = false;
            }
        }
        return builder.append(")").toString();
    }

    //=== CRUD ===
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the full current schema for a new file, twelve tables, with search_criteria
        // before its datas and the datas before their items so parents are listed ahead of the
        // tables that reference them.
        db.execSQL(generateCreateTableCitiesQuery());
        db.execSQL(generateCreateTableAreasQuery());
        db.execSQL(generateCreateTableSearchCriteriaQuery());
        db.execSQL(generateCreateTableSearchCriterionDatasQuery());
        db.execSQL(generateCreateTableSearchCriterionDataItemsQuery());
        db.execSQL(generateCreateTableLabelValuePairsQuery(TABLE_LISTING_CATEGORY_LABELS));
        db.execSQL(generateCreateTableListingTypesQuery());
        db.execSQL(generateCreateTableSavedSearchesQuery());
        db.execSQL(generateCreateTableFavoritesQuery());
        db.execSQL(generateCreateTableUserImportantDateTypesQuery());
        db.execSQL(generateCreateTableWebMessageQuery(false));
        db.execSQL(generateCreateTablePrivateNotesQuery(false));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the migration for each version after the stored one up to the target; versions with
        // no case, such as 4 or 11, change nothing. For example oldVersion 9 and newVersion 13 run
        // migrationDataV10, skip 11, then run migrationDataV12 and migrationDataV13.
        for (int currentVersion = oldVersion + 1; currentVersion <= newVersion; currentVersion++) {
            switch (currentVersion) {
                case 2:
                    migrationDataV2(db);
                    break;
                case 3:
                    migrationDataV3(db);
                    break;
                case 5:
                    migrationDataV5(db);
                    break;
                case 6:
                    migrationDataV6(db);
                    break;
                case 7:
                    migrationDataV7(db);
                    break;
                case 8:
                    migrationDataV8(db);
                    break;
                case 9:
                    migrationDataV9(db);
                    break;
                case 10:
                    migrationDataV10(db);
                    break;
                case 12:
                    migrationDataV12(db);
                    break;
                case 13:
                    migrationDataV13(db);
                    break;
                case 16:
                    migrationDataV16(db);
                    break;
                case 17:
                    migrationDataV17(db);
                    break;
                case 18:
                    migrationDataV18(db);
                    break;
                case 19:
                    migrationDataV19(db);
                    break;
                case 21:
                    migrationDataV21(db);
                    break;
                case 23:
                    migrationDataV23(db);
                case 24:
                    migrationDataV24(db);
                case 25:
                    migrationDataV25(db);
                case 26:
                    migrationDataV26(db);
                case 27:
                    migrationDataV27(db);
                case 28:
                    migrationDataV28(db);
                case 29:
                    migrationDataV29(db);
                case 30:
                    migrationDataV30(db);
                case 31:
                    migrationDataV31(db);
                case 32:
                    migrationDataV32(db);
                case 33:
                    migrationDataV33(db);
            }
        }
    }

    // @2 Important : this is to drop the contacts table
    private void migrationDataV2(SQLiteDatabase db) {
        // DROP TABLE IF EXISTS keeps the step from failing when the table is already gone, which
        // also lets later steps such as migration 5 drop the same table again without error.
        db.execSQL("DROP TABLE IF EXISTS contacts");
    }

    // @3 Important : this is to drop the contact_mappings table
    private void migrationDataV3(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS contact_mappings");
    }

    // @5 Important : this is to drop the contacts table
    private void migrationDataV5(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
    }

    // @6 Important : this is to drop the user_infos table
    private void migrationDataV6(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS user_infos");
    }

    // @7 Important : this is to recreate the search criteria tables
    private void migrationDataV7(SQLiteDatabase db) {
        // Replaces the older search tables with the current three-table layout, built from the
        // current column enums rather than a fixed snapshot.
        db.execSQL("DROP TABLE IF EXISTS search_criteria");
        db.execSQL("DROP TABLE IF EXISTS search_criteria_items");
        db.execSQL(generateCreateTableSearchCriteriaQuery());
        db.execSQL(generateCreateTableSearchCriterionDatasQuery());
        db.execSQL(generateCreateTableSearchCriterionDataItemsQuery());
    }

    // @8 Important : this is to drop the user_infos table
    private void migrationDataV8(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS user_infos");
    }


    // @9 Important : this is to drop the user_infos table
    private void migrationDataV9(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS user_infos");
    }

    // @10 Important : this is to add the web messages table
    private void migrationDataV10(SQLiteDatabase db) {
        // Passing true restricts the table to columns marked initial in WebMessageColumn.
        db.execSQL(generateCreateTableWebMessageQuery(true));
    }

    // @12 Important : this is to add the private notes table
    private void migrationDataV12(SQLiteDatabase db) {
        // Passing true restricts the table to columns marked initial in PrivateNoteColumn.
        db.execSQL(generateCreateTablePrivateNotesQuery(true));
    }

    // @13 Important : this is to drop notes table
    private void migrationDataV13(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS notes");
    }

    // @16 Important : this is to drop generic_listing_status_labels table
    private void migrationDataV16(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS generic_listing_status_labels");
    }

    // @17 Important : this is to drop RefData tables
    private void migrationDataV17(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS room_labels");
        db.execSQL("DROP TABLE IF EXISTS level_labels");
        db.execSQL("DROP TABLE IF EXISTS building_type_labels");
    }

    // @18 Important : this is to add the user important date types table
    private void migrationDataV18(SQLiteDatabase db) {
        // Creates the table with the current UserImportantDateTypesColumn set.
        db.execSQL(generateCreateTableUserImportantDateTypesQuery());
    }

    // @19 Important : this is to add the favorite status column to the favorites table
    private void migrationDataV19(SQLiteDatabase db) {
        // The column DEFAULT gives every existing favorite the key of FavoriteStatusType.FAVORITE,
        // so getFavorites(FAVORITE) finds rows written before statuses existed; the key is
        // concatenated straight into the SQL text.
        String defaultFavoriteStatusValue = FavoriteStatusTypeExtensionFunctionsKt.getKey(FavoriteStatusType.FAVORITE);
        db.execSQL("ALTER TABLE " + TABLE_FAVORITES + " ADD COLUMN " + FavoriteColumn.ID_FAVORITE_STATUS.name() + " " + FavoriteColumn.ID_FAVORITE_STATUS.getTypeDef() + " DEFAULT " + defaultFavoriteStatusValue);
    }

    //@21 Important: this is to drop search_empl_criteria table
    private void migrationDataV21(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS search_empl_criteria");
    }

    //@23 Important: this is to drop boards table
    private void migrationDataV23(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS boards");
    }

    //@24 Important: this is to drop permissions, labels & user_infos table
    private void migrationDataV24(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS permissions");
        db.execSQL("DROP TABLE IF EXISTS labels");
        db.execSQL("DROP TABLE IF EXISTS user_infos");
    }

    //@25 Important: this is to drop search_empl_criteria table
    private void migrationDataV25(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS search_empl_criteria");
    }

    // @26 Important: this is to drop language & contact_language tables
    private void migrationDataV26(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS languages");
        db.execSQL("DROP TABLE IF EXISTS contact_languages");
    }

    // @27 Important: this is to drop gender table
    private void migrationDataV27(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS genders");
    }

    // @28 Important: this is to drop lead status table
    private void migrationDataV28(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS lead_statuses");
    }

    // @29 Important: this is to drop sort filters table
    private void migrationDataV29(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS sort_filters");
    }

    // @30 Important: this is to drop default colors table
    private void migrationDataV30(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS default_colors");
    }

    // @31 Important: this is to drop label value types, area unit labels & phone types tables
    private void migrationDataV31(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS label_value_types");
        db.execSQL("DROP TABLE IF EXISTS land_area_unit_labels");
        db.execSQL("DROP TABLE IF EXISTS living_area_unit_labels");
        db.execSQL("DROP TABLE IF EXISTS phone_types");
    }

    // @32 Important: this is to drop listing statuses tables
    private void migrationDataV32(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS listing_generic_statuses");
        db.execSQL("DROP TABLE IF EXISTS listing_statuses");
    }

    // @33 Important: this is to alter Favorites table
    private void migrationDataV33(SQLiteDatabase db) {
        // The ALTER and the UPDATE share one try, so if the ALTER throws, for instance because the
        // column is already there, the UPDATE is skipped and the exception is only logged.
        try {
            String defaultFavoriteStatusValue = FavoriteStatusTypeExtensionFunctionsKt.getKey(FavoriteStatusType.FAVORITE);
            db.execSQL("ALTER TABLE " + TABLE_FAVORITES + " ADD COLUMN "
                    + FavoriteColumn.CREATION_DATE.name() + " "
                    + FavoriteColumn.CREATION_DATE.getTypeDef() + " DEFAULT " + defaultFavoriteStatusValue);
            Date defaultCreationDate = new GregorianCalendar(2022, 1, 1).getTime();
            // Sets the same fixed creation time, as epoch milliseconds, on every existing
            // favorite, so rows from before this version all sort together in time.
            db.execSQL("UPDATE " + TABLE_FAVORITES + " SET " + FavoriteColumn.CREATION_DATE.name() + " = " + defaultCreationDate.getTime());
        } catch (Exception e) {
            Log.d("DatabaseHelper", "Table already altered with creation date column");
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Calls the parent first, then switches on foreign keys; SQLite keeps this setting per
        // connection, so it must be issued on every open, and without it the ON DELETE CASCADE
        // clauses do nothing and deleteAllSearchCriteria would leave the datas and items behind.
        super.onOpen(db);
        // forces FK usage in db
        db.execSQL("PRAGMA foreign_keys = ON;");
    }

    /**
     * Compiles the INSERT once and reuses it per city, clearing bindings between rows. bindString
     * rejects null, so a city with a null key or label throws, the success flag is never set, and
     * the whole batch is rolled back.
     */
    public void createCities(List<City> cities) {
        final SQLiteStatement insertSqlStmt = database.compileStatement(INSERT_QUERY_CITIES);
        database.beginTransaction();
        try {
            for (final City city : cities) {
                insertSqlStmt.clearBindings();
                insertSqlStmt.bindString(1, city.getKey().getValue());
                insertSqlStmt.bindString(2, city.getLabel());
                insertSqlStmt.bindString(3, getSearchableCityLabel(city.getLabel()));
                insertSqlStmt.execute();
            }
            // Marking the transaction successful is the last step of the try; endTransaction in
            // the finally commits only when this flag is set and rolls back otherwise, and the
            // statement is closed on both paths.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertSqlStmt.close();
        }
    }

    /**
     * Returns "" when no city has this key value, and the label of the first row returned when
     * several do.
     */
    public String getCityLabel(String keyValue) {
        String cityLabel = "";
        final String query = "SELECT " + CityColumn.LABEL.name() + " FROM " + TABLE_CITIES + " WHERE " + CityColumn.VALUE.name() + " = ?";
        final Cursor cursor = database.rawQuery(query, new String[]{keyValue});
        if (cursor.moveToFirst()) {
            cityLabel = cursor.getString(cursor.getColumnIndex(CityColumn.LABEL.name()));
        }
        cursor.close();
        return cityLabel;
    }

    /**
     * Returns an open cursor that the caller must close. With asCursorAdapterCompatible the result
     * has the columns _id, VALUE, LABEL and s_item, which CursorAdapter-based lists need;
     * otherwise ID, VALUE and LABEL.
     */
    public Cursor getCities(String filter, boolean asCursorAdapterCompatible) {
        String clause;
        String[] args = null;

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ").append(CityColumn.ID.name());
        if (asCursorAdapterCompatible) {
            builder.append(" as ").append(CURSOR_ADAPTER_ID_COLUMN);
        }

        builder.append(", ").append(CityColumn.VALUE.name())
                .append(", ").append(CityColumn.LABEL.name());

        if (asCursorAdapterCompatible) {
            builder.append(", '0' as ").append(CURSOR_ADAPTER_IS_SELECTED_ITEM_COLUMN);
        }
        builder.append(" FROM ").append(TABLE_CITIES);

        if (!DataUtil.isEmpty(filter)) {
            clause = CityColumn.SEARCHABLE_LABEL.name() + " LIKE ? ";
            // The filter goes through the same normalization as the stored SEARCHABLE_LABEL, so
            // "mont" becomes the pattern "% mont%" and matches " Montreal Nord" at the start of a
            // word; SQLite's LIKE ignores case for ASCII letters.
            args = new String[]{"%" + getSearchableCityLabel(filter) + "%"};
            builder.append(" WHERE ").append(clause);
        }
        // COLLATE LOCALIZED is Android's collation for the current locale, so accented labels sort
        // next to their plain letters instead of after Z.
        builder.append(" ORDER BY ").append(CityColumn.LABEL.name()).append(" COLLATE LOCALIZED ASC");

        return database.rawQuery(builder.toString(), args);
    }

    /**
     * Each city is returned with an empty area list; areas must be fetched separately with
     * getAllAreasByCity.
     */
    @Deprecated
    public ArrayList<City> getAllCities() {
        final ArrayList<City> allCities = new ArrayList<>();
        final String queryStart = "SELECT " + CityColumn.getQueryColumns() + " FROM " + TABLE_CITIES;
        String queryComplement = " ORDER BY " + CityColumn.LABEL.name() + " COLLATE LOCALIZED ASC";
        final Cursor cursor = database.rawQuery(queryStart + queryComplement, null);
        final int keyValueColumnIndex = cursor.getColumnIndex(CityColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(CityColumn.LABEL.name());

        while (cursor.moveToNext()) {
            final CityKey cityKey = new CityKey(cursor.getString(keyValueColumnIndex));
            allCities.add(new City(cityKey, cursor.getString(labelColumnIndex), new ArrayList<Area>()));
        }
        cursor.close();
        return allCities;
    }

    public int deleteAllCities() {
        return database.delete(TABLE_CITIES, null, null);
    }

    /**
     * Creates searchable city label ( removes diacritics/special characters ) that is to be used in @{@link CityColumn#SEARCHABLE_LABEL }
     */
    private String getSearchableCityLabel(String inputLabel) {
        // Worked example: "Montréal-Nord" decomposes under NFD into a plain e followed by a
        // combining accent, the accent is stripped, the hyphen becomes a space, and the result is
        // " Montreal Nord". Letters with no ASCII base, such as Cyrillic ones, turn into spaces as
        // well.
        final String searchableLabelWithSpecialChars = Normalizer.normalize(inputLabel, Normalizer.Form.NFD);
        // Removes diacritics/special characters, replace any non alphanumerical character with space, and apply a space before to ease matching with initial substring
        return " " + searchableLabelWithSpecialChars.replaceAll("\\p{InCombiningDiacriticalMarks}", "").replaceAll("[^a-zA-Z0-9]", " ");
    }

    /**
     * Every area in the list gets the same CITY value, the key of the city passed in, and the
     * batch is stored in one transaction like createCities.
     */
    public void createAreas(CityKey cityKey, List<Area> areas) {
        final SQLiteStatement insertSqlStmt = database.compileStatement(INSERT_QUERY_AREAS);
        database.beginTransaction();
        try {
            for (final Area area : areas) {
                // NOTE : area should be associated with city (based on its label or key-values)
                insertSqlStmt.clearBindings();
                insertSqlStmt.bindString(1, area.getKey().getValue());
                insertSqlStmt.bindString(2, area.getLabel());
                insertSqlStmt.bindString(3, cityKey.getValue());
                insertSqlStmt.execute();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertSqlStmt.close();
        }
    }

    /**
     * Returns "" when no area has this key value.
     */
    public String getAreaLabel(String keyValue) {
        String areaLabel = "";
        final String query = "SELECT " + AreaColumn.LABEL.name() + " FROM " + TABLE_AREAS + " WHERE " + AreaColumn.VALUE.name() + " = ?";
        final Cursor cursor = database.rawQuery(query, new String[]{keyValue});
        if (cursor.moveToFirst()) {
            areaLabel = cursor.getString(cursor.getColumnIndex(AreaColumn.LABEL.name()));
        }
        cursor.close();
        return areaLabel;
    }

    /**
     * Sorted by LABEL with SQLite's default binary ordering, unlike the localized ordering used
     * for cities.
     */
    public ArrayList<Area> getAllAreas() {
        final ArrayList<Area> allAreas = new ArrayList<>();
        final String queryStart = "SELECT " + AreaColumn.getQueryColumns() + " FROM " + TABLE_AREAS;
        String queryComplement = " ORDER BY " + AreaColumn.LABEL.name() + " ASC";
        final Cursor cursor = database.rawQuery(queryStart + queryComplement, null);
        final int valueColumnIndex = cursor.getColumnIndex(AreaColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(AreaColumn.LABEL.name());

        while (cursor.moveToNext()) {
            final AreaKey areaKey = new AreaKey(cursor.getString(valueColumnIndex));
            allAreas.add(new Area(areaKey, cursor.getString(labelColumnIndex)));
        }
        cursor.close();
        return allAreas;
    }

    /**
     * The city key value is bound as a parameter and matched against the CITY column that
     * createAreas filled.
     */
    public ArrayList<Area> getAllAreasByCity(CityKey cityKey) {
        final ArrayList<Area> allAreasByCity = new ArrayList<>();
        final String queryStart = "SELECT " + AreaColumn.getQueryColumns() + " FROM " + TABLE_AREAS;
        String queryComplement = " WHERE " + AreaColumn.CITY.name() + " = ? ORDER BY " + AreaColumn.LABEL.name() + " ASC";
        final Cursor cursor = database.rawQuery(queryStart + queryComplement, new String[]{cityKey.getValue()});
        final int valueColumnIndex = cursor.getColumnIndex(AreaColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(AreaColumn.LABEL.name());

        while (cursor.moveToNext()) {
            final AreaKey areaKey = new AreaKey(cursor.getString(valueColumnIndex));
            allAreasByCity.add(new Area(areaKey, cursor.getString(labelColumnIndex)));
        }
        cursor.close();
        return allAreasByCity;
    }

    /**
     * count() yields exactly one row even when nothing matches, so moveToFirst succeeds and the
     * method returns 0 for a city with no areas. The argument is matched against CITY, which
     * createAreas fills with city key values.
     */
    public int getAreaCountForCity(String cityLabelOrValue) {
        final String query = "SELECT count(" + AreaColumn.ID.name() + ") FROM " + TABLE_AREAS + " WHERE " + AreaColumn.CITY.name() + " = ?";
        final Cursor cursor = database.rawQuery(query, new String[]{cityLabelOrValue});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public int deleteAllAreas() {
        return database.delete(TABLE_AREAS, null, null);
    }

    /**
     * Stores a tree of criteria, datas and items in one transaction with three reused statements:
     * each criterion row's id becomes the parent id of its data rows, and each data row's id
     * becomes the parent id of its items. A failure anywhere rolls back every criterion in the
     * list.
     */
    public void createSearchCriteria(List<SearchCriterion> searchCriteria) {
        final SQLiteStatement insertSearchCriterionStmt = database.compileStatement(INSERT_QUERY_SEARCH_CRITERIA);
        final SQLiteStatement insertSearchCriterionDataStmt = database.compileStatement(INSERT_QUERY_SEARCH_CRITERION_DATAS);
        final SQLiteStatement insertSearchCriterionDataItemStmt = database.compileStatement(INSERT_QUERY_SEARCH_CRITERION_DATA_ITEMS);
        database.beginTransaction();
        try {
            for (final SearchCriterion searchCriterion : searchCriteria) {
                insertSearchCriterionStmt.clearBindings();
                // The type is stored as its enum ordinal and read back through
                // SearchCriterionType.fromInt in getSearchCriteria.
                insertSearchCriterionStmt.bindLong(1, searchCriterion.getType().ordinal());
                insertSearchCriterionStmt.bindString(2, searchCriterion.getGroup().name());
                final LookupParams lookupParams = searchCriterion.getLookupParams();
                // Without lookup parameters the three lookup columns are stored as null, which
                // getSearchCriteria reads as "no LookupParams".
                if (lookupParams != null) {
                    bindStringOrNull(insertSearchCriterionStmt, 3, lookupParams.getType().name());
                    bindBoolean(insertSearchCriterionStmt, 4, lookupParams.isMultiSelect());
                    bindBoolean(insertSearchCriterionStmt, 5, lookupParams.isSearchable());
                } else {
                    insertSearchCriterionStmt.bindNull(3);
                    insertSearchCriterionStmt.bindNull(4);
                    insertSearchCriterionStmt.bindNull(5);
                }
                // executeInsert returns the new row id, needed below as the foreign key of each
                // data row.
                final long searchCriterionId = insertSearchCriterionStmt.executeInsert();

                // Every SearchCriterionDataType is checked and a data row is written only for the
                // types the criterion carries, so a criterion may have zero to all of them.
                for (SearchCriterionDataType dataType : SearchCriterionDataType.values()) {
                    final SearchCriterionData searchCriterionData = searchCriterion.getSearchCriterionData(dataType);
                    if (searchCriterionData != null) {
                        insertSearchCriterionDataStmt.clearBindings();
                        insertSearchCriterionDataStmt.bindString(1, searchCriterionData.getCode());
                        insertSearchCriterionDataStmt.bindString(2, searchCriterionData.getLabel());
                        bindStringOrNull(insertSearchCriterionDataStmt, 3, searchCriterionData.getMin());
                        bindStringOrNull(insertSearchCriterionDataStmt, 4, searchCriterionData.getMax());
                        // A negative step is stored as null; readIntegerOrNull turns that null
                        // back into -1 when reading.
                        bindIntegerOrNull(insertSearchCriterionDataStmt, 5, searchCriterionData.getStep());
                        bindStringOrNull(insertSearchCriterionDataStmt, 6, searchCriterionData.getDefaultValue());
                        insertSearchCriterionDataStmt.bindString(7, searchCriterionData.getDataType().name());
                        insertSearchCriterionDataStmt.bindLong(8, searchCriterionId);
                        final long searchCriterionDataId = insertSearchCriterionDataStmt.executeInsert();

                        // getItems must not return null here; an empty list means the data row
                        // gets no items.
                        if (!searchCriterionData.getItems().isEmpty()) {
                            for (final SearchCriterionLabel searchCriterionDataItem : searchCriterionData.getItems()) {
                                insertSearchCriterionDataItemStmt.clearBindings();
                                insertSearchCriterionDataItemStmt.bindString(1, searchCriterionDataItem.getKey());
                                insertSearchCriterionDataItemStmt.bindString(2, searchCriterionDataItem.getLabel());
                                insertSearchCriterionDataItemStmt.bindLong(3, searchCriterionDataId);
                                insertSearchCriterionDataItemStmt.execute();
                            }
                        }
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertSearchCriterionStmt.close();
            insertSearchCriterionDataStmt.close();
            insertSearchCriterionDataItemStmt.close();
        }
    }

    /**
     * Rebuilds the criteria of one group in insertion order. For each row it runs one query per
     * data type (BASE, MIN, MAX) and one item query per data row found, so up to six queries per
     * criterion.
     */
    public ArrayList<SearchCriterion> getSearchCriteria(SearchCriterionGroup criteriaGroup) {
        final ArrayList<SearchCriterion> allSearchCriteria = new ArrayList<>();
        final String queryStart = "SELECT " + SearchCriterionColumn.getQueryColumns() + " FROM " + TABLE_SEARCH_CRITERIA;
        String queryComplement = " WHERE " + SearchCriterionColumn.GROUP_VALUE.name() + " = ?" + " ORDER BY " + SearchCriterionColumn.ID.name() + " ASC";
        final Cursor cursor = database.rawQuery(queryStart + queryComplement, new String[]{criteriaGroup.name()});
        final int idColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.ID.name());
        final int typeColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.TYPE.name());
        final int groupValueColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.GROUP_VALUE.name());
        final int lookupTypeColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.LOOKUP_TYPE.name());
        final int multiSelectColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.MULTISELECT.name());
        final int searchableColumnIndex = cursor.getColumnIndex(SearchCriterionColumn.SEARCHABLE.name());

        while (cursor.moveToNext()) {
            final long idValue = cursor.getLong(idColumnIndex);
            final SearchCriterionData baseSearchCriterionData = getSearchCriterionData(SearchCriterionDataType.BASE, idValue);

            // A criterion without a BASE data row is left out of the result.
            if (baseSearchCriterionData != null) {
                final SearchCriterion searchCriterion = new SearchCriterion(
                        SearchCriterionType.fromInt(cursor.getInt(typeColumnIndex)), baseSearchCriterionData,
                        readGroupOrNull(cursor, groupValueColumnIndex));

                // LookupParams are attached only when LOOKUP_TYPE is not null; a null MULTISELECT
                // or SEARCHABLE is read as false.
                final LookupSearchType lookupType = readLookupSearchTypeOrNull(cursor, lookupTypeColumnIndex);
                if (lookupType != null) {
                    final LookupParams lookupParams = new LookupParams(
                            lookupType, readBooleanOrNull(cursor, multiSelectColumnIndex),
                            readBooleanOrNull(cursor, searchableColumnIndex));
                    searchCriterion.setLookupParams(lookupParams);
                }

                // MIN and MAX are set even when getSearchCriterionData found no row, in which case
                // null is passed.
                searchCriterion.setSearchCriterionData(getSearchCriterionData(SearchCriterionDataType.MIN, idValue), SearchCriterionDataType.MIN);
                searchCriterion.setSearchCriterionData(getSearchCriterionData(SearchCriterionDataType.MAX, idValue), SearchCriterionDataType.MAX);

                allSearchCriteria.add(searchCriterion);
            }
        }
        cursor.close();
        return allSearchCriteria;
    }

    /**
     * Returns the number of criterion rows deleted as reported by SQLite; the cascade works only
     * because onOpen switches foreign keys on.
     */
    public int deleteAllSearchCriteria() {
        // Thanks to the FKs (CASCADE), SQLite also deletes the related criterion datas and their items
        return database.delete(TABLE_SEARCH_CRITERIA, null, null);
    }

    /**
     * The criterion id is a long and is concatenated into the SQL, while the data type name is
     * bound. Only the first matching row is used, and null is returned when there is none; a null
     * STEP comes back as -1.
     */
    private SearchCriterionData getSearchCriterionData(SearchCriterionDataType dataType, long searchCriterionId) {
        SearchCriterionData searchCriterionData = null;
        final String query = "SELECT " + SearchCriterionDataColumn.getQueryColumns() + " FROM " + TABLE_SEARCH_CRITERION_DATAS
                + " WHERE " + SearchCriterionDataColumn.ID_SEARCH_CRITERION.name() + " = " + searchCriterionId + " AND "
                + SearchCriterionDataColumn.DATA_TYPE.name() + " = ?";
        final Cursor cursor = database.rawQuery(query, new String[]{dataType.name()});
        final int idColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.ID.name());
        final int codeColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.CODE.name());
        final int labelColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.LABEL.name());
        final int minColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.MIN.name());
        final int maxColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.MAX.name());
        final int stepColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.STEP.name());
        final int defaultValueColumnIndex = cursor.getColumnIndex(SearchCriterionDataColumn.DEFAULT_VALUE.name());

        if (cursor.moveToFirst()) {
            final long idValue = cursor.getLong(idColumnIndex);
            searchCriterionData = new SearchCriterionData(cursor.getString(codeColumnIndex), cursor.getString(labelColumnIndex),
                    cursor.getString(minColumnIndex), cursor.getString(maxColumnIndex), readIntegerOrNull(cursor, stepColumnIndex),
                    cursor.getString(defaultValueColumnIndex), dataType);
            // Items are loaded with the id of the data row just read, not the criterion id.
            setItems(searchCriterionData, idValue);
        }
        cursor.close();
        return searchCriterionData;
    }

    /**
     * Appends the stored items to the list returned by getItems, so the data object's own list
     * must be mutable. The constructor receives the label first and the value second, the reverse
     * of the column order used when inserting.
     */
    private void setItems(SearchCriterionData baseSearchCriterionData, long baseSearchCriterionDataId) {
        final String query = "SELECT " + SearchCriterionDataItemColumn.getQueryColumns() + " FROM " + TABLE_SEARCH_CRITERION_DATA_ITEMS
                + " WHERE " + SearchCriterionDataItemColumn.ID_SEARCH_CRITERION_DATA.name() + " = " + baseSearchCriterionDataId;
        final Cursor cursor = database.rawQuery(query, null);
        final int valueColumnIndex = cursor.getColumnIndex(SearchCriterionDataItemColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(SearchCriterionDataItemColumn.LABEL.name());

        final List<SearchCriterionLabel> items = baseSearchCriterionData.getItems();
        while (cursor.moveToNext()) {
            final SearchCriterionLabel searchCriterionDataItem = new SearchCriterionLabel(
                    cursor.getString(labelColumnIndex), cursor.getString(valueColumnIndex));
            items.add(searchCriterionDataItem);
        }
        cursor.close();
    }

    /**
     * A LinkedHashMap keeps the rows inserted in the map's insertion order.
     */
    public void createListingCategoryLabels(LinkedHashMap<String, String> labelMap) {
        createLabelValuePairs(INSERT_QUERY_LISTING_CATEGORY_LABELS, labelMap);
    }

    /**
     * The query has no ORDER BY, so the order of the returned categories is not fixed by the SQL.
     */
    @NonNull
    public List<ListingCategory> getAllListingCategories() {
        final List<ListingCategory> allListingCategories = new ArrayList<>();
        final String query = "SELECT " + LabelColumn.getQueryColumns() + " FROM " + TABLE_LISTING_CATEGORY_LABELS;
        final Cursor cursor = database.rawQuery(query, null);
        final int valueColumnIndex = cursor.getColumnIndex(LabelColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(LabelColumn.LABEL.name());

        while (cursor.moveToNext()) {
            ListingCategoryKey listingCategoryKey = new ListingCategoryKey(cursor.getString(valueColumnIndex));
            String categoryLabel = cursor.getString(labelColumnIndex);
            allListingCategories.add(new ListingCategory(listingCategoryKey, categoryLabel));
        }
        cursor.close();
        return allListingCategories;
    }

    public int deleteAllListingCategoryLabels() {
        return database.delete(TABLE_LISTING_CATEGORY_LABELS, null, null);
    }

    /**
     * getCategory() must not return null, though its value may; a null value is stored as NULL in
     * CATEGORY.
     */
    public void createListingTypes(List<ListingType> listingTypes) {
        final SQLiteStatement insertSqlStmt = database.compileStatement(INSERT_QUERY_LISTING_TYPES);
        database.beginTransaction();
        try {
            for (final ListingType listingType : listingTypes) {
                insertSqlStmt.clearBindings();
                insertSqlStmt.bindString(1, listingType.getKey());
                insertSqlStmt.bindString(2, listingType.getLabel());
                bindStringOrNull(insertSqlStmt, 3, listingType.getCategory().getValue());
                insertSqlStmt.execute();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertSqlStmt.close();
        }
    }

    /**
     * A null CATEGORY is still wrapped in a ListingCategoryKey holding null.
     */
    public ArrayList<ListingType> getAllListingTypes() {
        final ArrayList<ListingType> allListingTypes = new ArrayList<>();
        final String queryStart = "SELECT " + ListingTypeColumn.getQueryColumns() + " FROM " + TABLE_LISTING_TYPES;
        String queryComplement = " ORDER BY " + ListingTypeColumn.LABEL.name() + " ASC";
        final Cursor cursor = database.rawQuery(queryStart + queryComplement, null);
        final int valueColumnIndex = cursor.getColumnIndex(ListingTypeColumn.VALUE.name());
        final int labelColumnIndex = cursor.getColumnIndex(ListingTypeColumn.LABEL.name());
        final int categoryColumnIndex = cursor.getColumnIndex(ListingTypeColumn.CATEGORY.name());

        while (cursor.moveToNext()) {
            allListingTypes.add(new ListingType(
                    cursor.getString(labelColumnIndex), cursor.getString(valueColumnIndex),
                    new ListingCategoryKey(cursor.getString(categoryColumnIndex))));
        }
        cursor.close();
        return allListingTypes;
    }

    public int deleteAllListingTypes() {
        return database.delete(TABLE_LISTING_TYPES, null, null);
    }

    /**
     * The row keeps the message's own id as primary key; SQLiteDatabase.insert reports a failure
     * such as a duplicate id by returning -1 instead of throwing, and that result is ignored here.
     */
    public void createWebMessage(WebMessage webMessage) {
        final ContentValues contentValues = getAddUpdateWebMessageContentValues(webMessage);
        database.insert(TABLE_WEB_MESSAGES, null, contentValues);
    }

    /**
     * Matches the row by the message's string id and rewrites every column, the id included;
     * returns 0 when no row has that id.
     */
    public int updateWebMessage(WebMessage webMessage) {
        final ContentValues contentValues = getAddUpdateWebMessageContentValues(webMessage);
        final String whereClause = WebMessageColumn.ID.name() + " = ?";
        return database.update(TABLE_WEB_MESSAGES, contentValues, whereClause, new String[]{webMessage.getStringId()});
    }

    // IMPORTANT : the id format is a long value here
    @NonNull
    private ContentValues getAddUpdateWebMessageContentValues(WebMessage webMessage) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(WebMessageColumn.ID.name(), webMessage.getId());
        contentValues.put(WebMessageColumn.CONTENT.name(), webMessage.getContent());
        // A missing date is stored as 0, the same value the column DEFAULT uses, and
        // readDateFromLongOrNull reads 0 back as null, so a null date survives a write and read.
        long lastSyncDate = (webMessage.getLastSyncDate() != null) ? webMessage.getLastSyncDate().getTime() : 0;
        contentValues.put(WebMessageColumn.LAST_SYNC_DATE.name(), lastSyncDate);
        long lastViewedDate = (webMessage.getLastViewedDate() != null) ? webMessage.getLastViewedDate().getTime() : 0;
        contentValues.put(WebMessageColumn.LAST_VIEWED_DATE.name(), lastViewedDate);
        contentValues.put(WebMessageColumn.DO_NOT_SHOW_AGAIN.name(), webMessage.getDoNotShowAgain());
        return contentValues;
    }

    /**
     * Example: includeDoNotShowAgain false and a date D gives "... WHERE DO_NOT_SHOW_AGAIN = 0 AND
     * (LAST_VIEWED_DATE = 0  OR LAST_VIEWED_DATE < D )", that is, messages not dismissed and
     * either never viewed or viewed before D. true and null gives no WHERE at all; results are
     * ordered by ID.
     */
    @NonNull
    public ArrayList<WebMessage> getAllWebMessage(boolean includeDoNotShowAgain, Date onlyHasLastViewedDateBefore) {
        final ArrayList<WebMessage> allWebMessages = new ArrayList<>();
        final StringBuilder queryBuilder = new StringBuilder()
                .append("SELECT ")
                .append(WebMessageColumn.getQueryColumns())
                .append(" FROM ").append(TABLE_WEB_MESSAGES);

        if (!includeDoNotShowAgain) {
            queryBuilder.append(" WHERE ")
                    .append(WebMessageColumn.DO_NOT_SHOW_AGAIN.name()).append(" = 0");
        }
        if (onlyHasLastViewedDateBefore != null) {
            // no WHERE clause yet when all messages are included
            queryBuilder.append(includeDoNotShowAgain ? " WHERE (" : " AND (")
                    .append(WebMessageColumn.LAST_VIEWED_DATE.name()).append(" = 0 ")
                    .append(" OR ")
                    .append(WebMessageColumn.LAST_VIEWED_DATE.name())
                    .append(" < ").append(onlyHasLastViewedDateBefore.getTime())
                    .append(" )");
        }

        queryBuilder.append(" ORDER BY ").append(WebMessageColumn.ID.name())
                .append(" ASC");

        final Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
        final int idColumnIndex = cursor.getColumnIndex(WebMessageColumn.ID.name());
        final int contentColumnIndex = cursor.getColumnIndex(WebMessageColumn.CONTENT.name());
        final int lastSyncDateColumnIndex = cursor.getColumnIndex(WebMessageColumn.LAST_SYNC_DATE.name());
        final int lastViewedDateColumnIndex = cursor.getColumnIndex(WebMessageColumn.LAST_VIEWED_DATE.name());
        final int doNotShowAgainColumnIndex = cursor.getColumnIndex(WebMessageColumn.DO_NOT_SHOW_AGAIN.name());

        while (cursor.moveToNext()) {
            allWebMessages.add(new WebMessage(
                    cursor.getLong(idColumnIndex),
                    cursor.getString(contentColumnIndex),
                    readDateFromLongOrNull(cursor, lastSyncDateColumnIndex),
                    readDateFromLongOrNull(cursor, lastViewedDateColumnIndex),
                    readBooleanOrNull(cursor, doNotShowAgainColumnIndex)));
        }
        cursor.close();
        return allWebMessages;
    }

    /**
     * Returns the number of rows deleted, 0 or 1 since ID is the primary key.
     */
    public int deleteWebMessage(long id) {
        return database.delete(TABLE_WEB_MESSAGES, WebMessageColumn.ID.name() + " = ?", new String[]{Long.toString(id)});
    }

    public int deleteAllWebMessages() {
        return database.delete(TABLE_WEB_MESSAGES, null, null);
    }

    /**
     * The listing id goes into LISTING_ID, and the new row id returned by insert, or -1 if the
     * insert failed, is written back into the note as its note id in string form.
     */
    private void createPrivateNote(PrivateNote privateNote) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(PrivateNoteColumn.NOTE.name(), privateNote.getNote());
        contentValues.put(PrivateNoteColumn.LISTING_ID.name(), privateNote.getId());
        privateNote.setNoteId(String.valueOf(database.insert(TABLE_PRIVATE_NOTES, null, contentValues)));
    }

    /**
     * Update, delete or create the private note of a listing
     *
     * @param privateNote - the private note to update
     * @return the number of rows updated or deleted, -1 when the note was created or nothing was done
     * @throws JSONException - json exception
     */
    public int updatePrivateNote(PrivateNote privateNote) throws JSONException {
        // Four cases: empty note with a note id deletes that row and returns the count; empty note
        // without a note id does nothing and returns -1; non-empty note with a note id updates and
        // returns the count; non-empty note without one creates a row and returns -1.
        if (TextUtils.isEmpty(privateNote.getNote())) {
            if (!TextUtils.isEmpty(privateNote.getNoteId())) {
                return deletePrivateNote(privateNote.getNoteId());
            }
        } else {
            if (!TextUtils.isEmpty(privateNote.getNoteId())) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put(PrivateNoteColumn.NOTE.name(), privateNote.getNote());
                contentValues.put(PrivateNoteColumn.LISTING_ID.name(), privateNote.getId());
                // The update matches on LISTING_ID, so every note row stored for that listing gets
                // the new text.
                return database.update(TABLE_PRIVATE_NOTES, contentValues, PrivateNoteColumn.LISTING_ID.name() + " = ?", new String[]{privateNote.getId()});
            } else {
                createPrivateNote(privateNote);
            }
        }
        return -1;
    }

    /**
     * Returns null when the listing has no note, and the first row when it has several; the
     * constructor takes the row id, the text, then the listing id.
     */
    @Nullable
    public PrivateNote getPrivateNoteForListing(String listingId) {
        PrivateNote privateNote = null;
        String query = "SELECT " + PrivateNoteColumn.getQueryColumns() + " FROM " + TABLE_PRIVATE_NOTES
                + " WHERE " + PrivateNoteColumn.LISTING_ID.name() + " = ? ;";
        final Cursor cursor = database.rawQuery(query, new String[]{listingId});
        int idIndex = cursor.getColumnIndex(PrivateNoteColumn.ID.name());
        int noteIndex = cursor.getColumnIndex(PrivateNoteColumn.NOTE.name());
        int listingIdIndex = cursor.getColumnIndex(PrivateNoteColumn.LISTING_ID.name());
        if (cursor.moveToNext()) {
            privateNote = new PrivateNote(cursor.getString(idIndex), cursor.getString(noteIndex), cursor.getString(listingIdIndex));
        }
        cursor.close();
        return privateNote;
    }

    /**
     * Delete a private note
     *
     * @param id - the primary key of the privateNote
     * @return the number of rows deleted
     */
    private int deletePrivateNote(String id) {
        // Matches the primary key, so at most one row is deleted.
        return database.delete(TABLE_PRIVATE_NOTES, PrivateNoteColumn.ID.name() + " = ?", new String[]{id});
    }

    /**
     * Truncate the private notes table
     *
     * @return the result of the delete without a whereClause
     */
    public int deleteAllPrivateNotes() {
        return database.delete(TABLE_PRIVATE_NOTES, null, null);
    }

    /**
     * Removes every favorite whatever its status or contact.
     */
    public int deleteAllFavorites() {
        return database.delete(TABLE_FAVORITES, null, null);
    }

    /**
     * Listing ids of the local favorites stored with this status.
     */
    @NonNull
    public List<String> getFavorites(FavoriteStatusType statusType) {
        final List<String> listingIds = new ArrayList<>();
        final String query = "SELECT " + FavoriteColumn.ID_LISTING.name() + " FROM " + TABLE_FAVORITES
                + " WHERE " + FavoriteColumn.ID_FAVORITE_STATUS.name() + " = ?";
        // The status is converted to its stored key with the same getKey call used when writing,
        // so lookups match what createFavorites stored.
        final Cursor cursor = database.rawQuery(query, new String[]{FavoriteStatusTypeExtensionFunctionsKt.getKey(statusType)});
        final int listingIdColumnIndex = cursor.getColumnIndex(FavoriteColumn.ID_LISTING.name());
        while (cursor.moveToNext()) {
            listingIds.add(cursor.getString(listingIdColumnIndex));
        }
        cursor.close();
        return listingIds;
    }

    /**
     * Listing ids of every local favorite, by status; a status without favorites has no entry.
     */
    @NonNull
    public Map<FavoriteStatusType, List<String>> getAllFavoritesByStatus() {
        // Groups listing ids by status in one pass, creating each list the first time its status
        // appears, so a status with no rows is absent from the map rather than mapped to an empty
        // list.
        final Map<FavoriteStatusType, List<String>> favoritesByStatus = new HashMap<>();
        final Cursor cursor = database.query(TABLE_FAVORITES, new String[]{FavoriteColumn.ID_LISTING.name(), FavoriteColumn.ID_FAVORITE_STATUS.name()},
                null, null, null, null, null);
        final int listingIdColumnIndex = cursor.getColumnIndex(FavoriteColumn.ID_LISTING.name());
        final int statusColumnIndex = cursor.getColumnIndex(FavoriteColumn.ID_FAVORITE_STATUS.name());
        while (cursor.moveToNext()) {
            // The stored key goes back through fromKey with FavoriteStatusType.FAVORITE passed
            // alongside it, the inverse of the getKey conversion used on write.
            final FavoriteStatusType status = FavoriteStatusTypeExtensionFunctionsKt.fromKey(FavoriteStatusType.FAVORITE, cursor.getString(statusColumnIndex));
            List<String> listingIds = favoritesByStatus.get(status);
            if (listingIds == null) {
                listingIds = new ArrayList<>();
                favoritesByStatus.put(status, listingIds);
            }
            listingIds.add(cursor.getString(listingIdColumnIndex));
        }
        cursor.close();
        return favoritesByStatus;
    }

    /**
     * Status of the local favorite of a listing, or null when the listing is not a local favorite.
     */
    public FavoriteStatusType getFavoriteStatusForListing(String listingId) {
        // Only the first matching row is read; the status of any other row for the same listing is
        // ignored.
        FavoriteStatusType status = null;
        final String query = "SELECT " + FavoriteColumn.ID_FAVORITE_STATUS.name() + " FROM " + TABLE_FAVORITES
                + " WHERE " + FavoriteColumn.ID_LISTING.name() + " = ?";
        final Cursor cursor = database.rawQuery(query, new String[]{listingId});
        if (cursor.moveToFirst()) {
            status = FavoriteStatusTypeExtensionFunctionsKt.fromKey(FavoriteStatusType.FAVORITE, cursor.getString(0));
        }
        cursor.close();
        return status;
    }

    /**
     * Stores each listing as a local favorite with this status, created now.
     */
    public void createFavorites(List<String> listingIds, FavoriteStatusType statusType) {
        // One timestamp is taken before the loop, so every listing in the batch gets the same
        // creation time.
        final long creationDate = new Date().getTime();
        database.beginTransaction();
        try {
            for (String listingId : listingIds) {
                final ContentValues values = new ContentValues();
                values.put(FavoriteColumn.ID_LISTING.name(), listingId);
                values.put(FavoriteColumn.ID_FAVORITE_STATUS.name(), FavoriteStatusTypeExtensionFunctionsKt.getKey(statusType));
                values.put(FavoriteColumn.CREATION_DATE.name(), creationDate);
                // insert returns -1 on a failed row, for example a UNIQUE conflict, instead of
                // throwing, so the loop goes on and the transaction still commits the other rows.
                database.insert(TABLE_FAVORITES, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the local favorites of these listings, whatever their status.
     *
     * @return the number of rows deleted
     */
    public int deleteFavorites(List<String> listingIds) {
        // Sums the rows removed per listing id inside one transaction; a listing with several rows
        // contributes each of them to the total.
        int deleted = 0;
        database.beginTransaction();
        try {
            for (String listingId : listingIds) {
                deleted += database.delete(TABLE_FAVORITES, FavoriteColumn.ID_LISTING.name() + " = ?", new String[]{listingId});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return deleted;
    }

    public int deleteAllSavedSearches() {
        return database.delete(TABLE_SAVED_SEARCHES, null, null);
    }

    /**
     * Every saved search stored on the device, as LOCAL searches carrying their row id as local id.
     */
    @NonNull
    public ArrayList<SavedSearch> getAllSavedSearches() throws JSONException {
        // Each row becomes a SavedSearch whose local id is the row id. The finally closes the
        // cursor even when a stored criteria string is not valid JSON and the JSONException
        // propagates, discarding the searches read so far.
        final ArrayList<SavedSearch> savedSearches = new ArrayList<>();
        final Cursor cursor = database.rawQuery("SELECT " + SavedSearchColumn.getQueryColumns() + " FROM " + TABLE_SAVED_SEARCHES, null);
        final int idColumnIndex = cursor.getColumnIndex(SavedSearchColumn.ID.name());
        final int descriptionColumnIndex = cursor.getColumnIndex(SavedSearchColumn.DESCRIPTION.name());
        final int lockedColumnIndex = cursor.getColumnIndex(SavedSearchColumn.LOCKED.name());
        final int lastModifiedColumnIndex = cursor.getColumnIndex(SavedSearchColumn.LAST_MODIFIED.name());
        final int criteriaColumnIndex = cursor.getColumnIndex(SavedSearchColumn.CRITERIA.name());
        try {
            while (cursor.moveToNext()) {
                final SavedSearch savedSearch = new SavedSearch();
                savedSearch.setLocalId(cursor.getLong(idColumnIndex));
                savedSearch.setDescription(cursor.getString(descriptionColumnIndex));
                savedSearch.setSearchLocked(readBooleanOrNull(cursor, lockedColumnIndex));
                // Text that does not parse gives a null last-modified date rather than an error.
                savedSearch.setLastModified(parseDateTime(cursor.getString(lastModifiedColumnIndex)));
                final String criteria = cursor.getString(criteriaColumnIndex);
                if (criteria != null) {
                    // The JSON object is turned back into nested Java maps and lists by
                    // JsonJavaMapper and cast unchecked to a map; a null column leaves the
                    // criteria unset.
                    savedSearch.setCriteria((Map<String, Object>) JsonJavaMapper.getJavaFromJSON(new JSONObject(criteria)));
                }
                savedSearches.add(savedSearch);
            }
        } finally {
            cursor.close();
        }
        return savedSearches;
    }

    /**
     * Stores a saved search on the device and gives it the new row id as local id.
     */
    public void createSavedSearch(SavedSearch savedSearch) throws JSONException {
        // insert returns the new row id, or -1 on failure, and that value becomes the local id
        // used later by updateSavedSearch and deleteSavedSearch.
        savedSearch.setLocalId(database.insert(TABLE_SAVED_SEARCHES, null, getSavedSearchContentValues(savedSearch)));
    }

    /**
     * Rewrites the stored saved search that has the search's local id.
     *
     * @return the number of rows updated
     */
    public int updateSavedSearch(SavedSearch savedSearch) throws JSONException {
        // Returns 0 when no row has the search's local id, for example when it was never created
        // locally.
        return database.update(TABLE_SAVED_SEARCHES, getSavedSearchContentValues(savedSearch),
                SavedSearchColumn.ID.name() + " = ?", new String[]{String.valueOf(savedSearch.getLocalId())});
    }

    /**
     * @return the number of rows deleted
     */
    public int deleteSavedSearch(long localId) {
        return database.delete(TABLE_SAVED_SEARCHES, SavedSearchColumn.ID.name() + " = ?", new String[]{Long.toString(localId)});
    }

    @NonNull
    private ContentValues getSavedSearchContentValues(SavedSearch savedSearch) throws JSONException {
        // ID is never put, so an insert lets SQLite assign it and an update leaves it unchanged.
        // LOCKED becomes 1 or 0, a null date becomes a null LAST_MODIFIED, and null criteria
        // become a null CRITERIA column.
        final ContentValues contentValues = new ContentValues();
        contentValues.put(SavedSearchColumn.DESCRIPTION.name(), savedSearch.getDescription());
        contentValues.put(SavedSearchColumn.LOCKED.name(), savedSearch.isSearchLocked() ? 1 : 0);
        contentValues.put(SavedSearchColumn.LAST_MODIFIED.name(), formatDateTime(savedSearch.getLastModified()));
        final Object criteria = (savedSearch.getCriteria() != null) ? JsonJavaMapper.getJSONFromJava(savedSearch.getCriteria()) : null;
        contentValues.put(SavedSearchColumn.CRITERIA.name(), (criteria != null) ? criteria.toString() : null);
        return contentValues;
    }

    /**
     * Listing ids of every stored favorite, each id once.
     */
    public List<String> getAllFavoritesListingsIdsForVersionChange() {
        // Passing true as the first argument makes the query SELECT DISTINCT, which is what gives
        // each listing id only once.
        final List<String> listingIds = new ArrayList<>();
        final Cursor cursor = database.query(true, TABLE_FAVORITES, new String[]{FavoriteColumn.ID_LISTING.name()},
                null, null, null, null, null, null);
        final int listingIdColumnIndex = cursor.getColumnIndex(FavoriteColumn.ID_LISTING.name());
        while (cursor.moveToNext()) {
            listingIds.add(cursor.getString(listingIdColumnIndex));
        }
        cursor.close();
        return listingIds;
    }

    /**
     * Each entry maps an old listing id to its new one; favorites of the old id take the new one.
     */
    public void updateFavoritesListingsIdsAfterVersionChange(Map<String, String> listingIdChanges) {
        // Entries are applied one at a time in the map's iteration order inside one transaction;
        // if a new id is also the old id of an entry applied later, those rows are rewritten again
        // by that entry. Unknown old ids update nothing.
        database.beginTransaction();
        try {
            for (Map.Entry<String, String> listingIdChange : listingIdChanges.entrySet()) {
                final ContentValues values = new ContentValues();
                values.put(FavoriteColumn.ID_LISTING.name(), listingIdChange.getValue());
                database.update(TABLE_FAVORITES, values, FavoriteColumn.ID_LISTING.name() + " = ?",
                        new String[]{listingIdChange.getKey()});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Clear the database tables that hold reference data and have a global scope
     */
    public void clearRefValues() {
        // Empties the reference tables; deleting the search criteria also removes their datas and
        // items through the cascade.
        deleteAllCities();
        deleteAllAreas();
        deleteAllSearchCriteria();
        deleteAllListingCategoryLabels();
        deleteAllListingTypes();
    }

    /**
     * Clear the database tables that hold user data and have a local scope
     */
    public void clearUserSavedData() {
        // Only the private notes table is emptied here; favorites, saved searches and web messages
        // have their own delete methods.
        deleteAllPrivateNotes();
    }

    //==== HELPERS ====
    private static String formatDateTime(Date date) {
        // Returns null for a null date so the column is stored as NULL.
        String result = null;
        if (date != null) {
            synchronized (DATETIME_FORMATTER) {
                result = DATETIME_FORMATTER.format(date);
            }
        }
        return result;
    }

    @Nullable
    private static Date parseDateTime(String dateTimeString) {
        // Null or empty text and text that does not match the format all give null.
        Date date = null;
        if ((dateTimeString != null) && (dateTimeString.length() > 0)) {
            synchronized (DATETIME_FORMATTER) {
                try {
                    date = DATETIME_FORMATTER.parse(dateTimeString);
                } catch (ParseException e) {
                    date = null;
                }
            }
        }
        return date;
    }

    // WARNING : returns -1 if cursor at column index is null
    private static int readIntegerOrNull(Cursor cursor, int columnIndex) {
        // Pairs with bindIntegerOrNull, which stores negatives as null, so a step of -1 survives a
        // write and read while a real value of 0 stays 0.
        return (!cursor.isNull(columnIndex)) ? cursor.getInt(columnIndex) : -1;
    }

    private static boolean readBooleanOrNull(Cursor cursor, int columnIndex) {
        // Null reads as false, and so does any stored value other than 1; for example 2 gives
        // false.
        return (!cursor.isNull(columnIndex)) && (cursor.getInt(columnIndex) == 1);
    }

    @Nullable
    private static SearchCriterionGroup readGroupOrNull(Cursor cursor, int columnIndex) {
        // Enum.valueOf throws IllegalArgumentException for a stored name that no longer exists in
        // SearchCriterionGroup.
        return (!cursor.isNull(columnIndex)) ? SearchCriterionGroup.valueOf(cursor.getString(columnIndex)) : null;
    }

    @Nullable
    private static LookupSearchType readLookupSearchTypeOrNull(Cursor cursor, int columnIndex) {
        // As above, a stored name that is not a LookupSearchType constant makes valueOf throw.
        return (!cursor.isNull(columnIndex)) ? LookupSearchType.valueOf(cursor.getString(columnIndex)) : null;
    }

    // non-positive timestamps are read as no date
    @Nullable
    private static Date readDateFromLongOrNull(Cursor cursor, int columnIndex) {
        // Pairs with getAddUpdateWebMessageContentValues, which writes 0 for a missing date.
        return ((!cursor.isNull(columnIndex))
                && (cursor.getLong(columnIndex) > 0)) ? new Date(cursor.getLong(columnIndex)) : null;
    }

    /**
     * Needed because SQLiteStatement.bindString rejects null with an exception, while a missing
     * value should be stored as NULL.
     */
    private static void bindStringOrNull(SQLiteStatement sqLiteStatement, int indexStartsAt1, @Nullable String value) {
        if (value == null) {
            sqLiteStatement.bindNull(indexStartsAt1);
        } else {
            sqLiteStatement.bindString(indexStartsAt1, value);
        }
    }

    private static void bindIntegerOrNull(SQLiteStatement sqLiteStatement, int indexStartsAt1, int _value) {
        // Negative values, -1 in particular, are stored as NULL; zero and positive values are
        // stored as they are.
        if (_value < 0) {
            sqLiteStatement.bindNull(indexStartsAt1);
        } else {
            sqLiteStatement.bindLong(indexStartsAt1, _value);
        }
    }

    private static void bindBoolean(SQLiteStatement sqLiteStatement, int indexStartsAt1, boolean booleanValue) {
        // Stores true as 1 and false as 0, the values readBooleanOrNull expects.
        final int booleanRepresentation = booleanValue ? 1 : 0;
        sqLiteStatement.bindLong(indexStartsAt1, booleanRepresentation);
    }

    /**
     * Optional conflict clause for createInsert: OR IGNORE skips a row that breaks a constraint,
     * OR REPLACE deletes the clashing row and inserts the new one.
     */
    private enum InsertMode {
        IGNORE_DUPLICATES, REPLACE_DUPLICATES
    }

    private static String createInsert(String tableName, String[] querySpec) {
        // Plain INSERT with no conflict clause, the form used by every INSERT_QUERY constant
        // above.
        return createInsert(tableName, querySpec, null);
    }

    private static String createInsert(String tableName, String[] querySpec, @Nullable InsertMode mode) {
        // These statements are built in static initializers, so a throw here would stop the class
        // from loading with an ExceptionInInitializerError.
        if (tableName == null || querySpec == null || querySpec.length == 0) {
            throw new IllegalArgumentException();
        }

        final StringBuilder sb = new StringBuilder();

        sb.append("INSERT");
        if (mode != null) {
            if (InsertMode.IGNORE_DUPLICATES.equals(mode)) {
                sb.append(" OR IGNORE");
            } else if (InsertMode.REPLACE_DUPLICATES.equals(mode)) {
                sb.append(" OR REPLACE");
            }
        }

        sb.append(" INTO ").append(tableName).append(" (");
        for (String columnName : querySpec) {
            sb.append(columnName).append(" ,");
        }
        // Each column was followed by " ,", so deleting the last two characters drops the trailing
        // separator; "VALUE ,LABEL ," becomes "VALUE ,LABEL".
        int indexOfLastComma = sb.length();
        sb.delete(indexOfLastComma - 2, indexOfLastComma);  // NOTE : remove last comma

        sb.append(") VALUES( "); // NOTE : place for bind statements
        for (String columnName : querySpec) {
            sb.append(" ? ,");
        }
        indexOfLastComma = sb.length();
        // Same trim for the placeholders: " ? , ? ," becomes " ? , ?", giving exactly one
        // placeholder per column.
        sb.delete(indexOfLastComma - 2, indexOfLastComma);  // NOTE : remove last comma
        sb.append(")");

        return sb.toString();
    }

    /**
     * Expects a statement with two placeholders, value then label, binds each map key to the first
     * and its value to the second, and stores the whole map in one transaction; a null key or
     * value makes bindString throw and rolls the batch back.
     */
    private void createLabelValuePairs(@NonNull String query, @NonNull HashMap<String, String> labelMap) {
        final SQLiteStatement preparedStatement = database.compileStatement(query);
        database.beginTransaction();
        try {
            for (Map.Entry<String, String> entry : labelMap.entrySet()) {
                preparedStatement.clearBindings();
                preparedStatement.bindString(1, entry.getKey());
                preparedStatement.bindString(2, entry.getValue());
                preparedStatement.execute();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            preparedStatement.close();
        }
    }

}
