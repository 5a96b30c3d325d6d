/*
 * Holds the program's fixed numbers and strings in one place: game and challenge ids, training
 * level ids, score thresholds, coin costs and rewards, achievement keys, HTML help text for each
 * game and challenge, note titles, preference keys, store links and in-app product ids. Every
 * field is public static final and set from a literal, so each is a compile-time constant that the
 * Java compiler copies into the classes that read it. Changing a value here means recompiling
 * those classes too, or they keep the old number. The fields are read by class name and hold no
 * mutable state, so no call order is needed. The one method, tStr, XORs each character of a string
 * with a key built from an int.
 */
package com.calsarex.trickymaths;

/**
 * Only static members, and no constructor is declared, so Java supplies a public no-argument one
 * that nothing here needs. Separate groups below reuse the same small numbers: 2 is gid_Normal,
 * cid_Speed, multiTable2_id, Multi_question and rateUS_id. A value therefore means something only
 * together with the group it came from. Passing an id from one group where another is expected
 * still compiles, but it picks the wrong entry.
 */
public class Values {

    // Game id values
    public static final int gid_2048  = 21;
    /**
     * Kept apart from gid_2048: the plain id is 21 and this one is 210, which is 21 × 10. Nothing
     * in this class computes one from the other, so changing either leaves the other as it is.
     */
    public static final int gid_2048_dbvalue  = 210;

    /**
     * Game ids 1 to 20 run in declaration order with no gaps, and gid_2048 above takes 21.
     * noOfGames further down is also 21, matching the 21 ids. Adding a game id would need
     * noOfGames raised to keep the two equal.
     */
    public static final int gid_Easy  = 1;
    public static final int gid_Normal  = 2;
    public static final int gid_Expert  = 3;
    public static final int gid_Brain_Twister  = 4;
    public static final int gid_TF  = 5;
    public static final int gid_Survival  = 6;
    public static final int gid_Question  = 7;
    public static final int gid_Series  = 8;
    /**
     * Value 9 sits in the same numeric range as the challenge ids further down, where 9 is
     * cid_Question, so only the group tells them apart.
     */
    public static final int gid_Speeduracy  = 9;
    public static final int gid_OOO  = 10;
    public static final int gid_Make_the_Order  = 11;
    public static final int gid_MoreOrLess  = 12;
    public static final int gid_MatchMaker  = 13;
    public static final int gid_MemoryOrder  = 14;
    /**
     * gid_Percentages through gid_Fill_Blanks hold the values 15 to 20. These six are exactly the
     * games that have a gc_ constant further down, each set to 2500.
     */
    public static final int gid_Percentages  = 15;
    public static final int gid_Equal  = 16;
    public static final int gid_Missing_Signs  = 17;
    public static final int gid_Spot  = 18;
    public static final int gid_Addition_Master  = 19;
    public static final int gid_Fill_Blanks  = 20;

    // training_multiply_2
    public static final int training_multiply_2_lvl_1 = 101001;
    /**
     * Training level ids encode block and level as block × 1000 + level. This block is 101, so
     * level 1 above is 101001 and level 30 is 101030. Levels run 1 to 30 in every block, and since
     * 30 is far below 1000 the level part never spills into the next block.
     */
    public static final int training_multiply_2_lvl_2 = 101002;
    public static final int training_multiply_2_lvl_3 = 101003;
    public static final int training_multiply_2_lvl_4 = 101004;
    public static final int training_multiply_2_lvl_5 = 101005;
    public static final int training_multiply_2_lvl_6 = 101006;
    public static final int training_multiply_2_lvl_7 = 101007;
    public static final int training_multiply_2_lvl_8 = 101008;
    public static final int training_multiply_2_lvl_9 = 101009;
    public static final int training_multiply_2_lvl_10 = 101010;
    public static final int training_multiply_2_lvl_11 = 101011;
    public static final int training_multiply_2_lvl_12 = 101012;
    public static final int training_multiply_2_lvl_13 = 101013;
    public static final int training_multiply_2_lvl_14 = 101014;
    public static final int training_multiply_2_lvl_15 = 101015;
    public static final int training_multiply_2_lvl_16 = 101016;
    public static final int training_multiply_2_lvl_17 = 101017;
    public static final int training_multiply_2_lvl_18 = 101018;
    public static final int training_multiply_2_lvl_19 = 101019;
    public static final int training_multiply_2_lvl_20 = 101020;
    public static final int training_multiply_2_lvl_21 = 101021;
    public static final int training_multiply_2_lvl_22 = 101022;
    public static final int training_multiply_2_lvl_23 = 101023;
    public static final int training_multiply_2_lvl_24 = 101024;
    public static final int training_multiply_2_lvl_25 = 101025;
    public static final int training_multiply_2_lvl_26 = 101026;
    public static final int training_multiply_2_lvl_27 = 101027;
    public static final int training_multiply_2_lvl_28 = 101028;
    public static final int training_multiply_2_lvl_29 = 101029;
    /**
     * Last level of block 101. A 31st level would take 101031, which is still below the next
     * block's first id, 102001.
     */
    public static final int training_multiply_2_lvl_30 = 101030;

    // training_multiply_11
    public static final int training_multiply_11_lvl_1 = 102001;
    /**
     * Block 102, so level n is 102000 + n; for example lvl_15 = 102015.
     */
    public static final int training_multiply_11_lvl_2 = 102002;
    public static final int training_multiply_11_lvl_3 = 102003;
    public static final int training_multiply_11_lvl_4 = 102004;
    public static final int training_multiply_11_lvl_5 = 102005;
    public static final int training_multiply_11_lvl_6 = 102006;
    public static final int training_multiply_11_lvl_7 = 102007;
    public static final int training_multiply_11_lvl_8 = 102008;
    public static final int training_multiply_11_lvl_9 = 102009;
    public static final int training_multiply_11_lvl_10 = 102010;
    public static final int training_multiply_11_lvl_11 = 102011;
    public static final int training_multiply_11_lvl_12 = 102012;
    public static final int training_multiply_11_lvl_13 = 102013;
    public static final int training_multiply_11_lvl_14 = 102014;
    public static final int training_multiply_11_lvl_15 = 102015;
    public static final int training_multiply_11_lvl_16 = 102016;
    public static final int training_multiply_11_lvl_17 = 102017;
    public static final int training_multiply_11_lvl_18 = 102018;
    public static final int training_multiply_11_lvl_19 = 102019;
    public static final int training_multiply_11_lvl_20 = 102020;
    public static final int training_multiply_11_lvl_21 = 102021;
    public static final int training_multiply_11_lvl_22 = 102022;
    public static final int training_multiply_11_lvl_23 = 102023;
    public static final int training_multiply_11_lvl_24 = 102024;
    public static final int training_multiply_11_lvl_25 = 102025;
    public static final int training_multiply_11_lvl_26 = 102026;
    public static final int training_multiply_11_lvl_27 = 102027;
    public static final int training_multiply_11_lvl_28 = 102028;
    public static final int training_multiply_11_lvl_29 = 102029;
    public static final int training_multiply_11_lvl_30 = 102030;

    // training_multiply_9
    public static final int training_multiply_9_lvl_1 = 103001;
    /**
     * Block 103, with the same block × 1000 + level layout; lvl_30 is 103030.
     */
    public static final int training_multiply_9_lvl_2 = 103002;
    public static final int training_multiply_9_lvl_3 = 103003;
    public static final int training_multiply_9_lvl_4 = 103004;
    public static final int training_multiply_9_lvl_5 = 103005;
    public static final int training_multiply_9_lvl_6 = 103006;
    public static final int training_multiply_9_lvl_7 = 103007;
    public static final int training_multiply_9_lvl_8 = 103008;
    public static final int training_multiply_9_lvl_9 = 103009;
    public static final int training_multiply_9_lvl_10 = 103010;
    public static final int training_multiply_9_lvl_11 = 103011;
    public static final int training_multiply_9_lvl_12 = 103012;
    public static final int training_multiply_9_lvl_13 = 103013;
    public static final int training_multiply_9_lvl_14 = 103014;
    public static final int training_multiply_9_lvl_15 = 103015;
    public static final int training_multiply_9_lvl_16 = 103016;
    public static final int training_multiply_9_lvl_17 = 103017;
    public static final int training_multiply_9_lvl_18 = 103018;
    public static final int training_multiply_9_lvl_19 = 103019;
    public static final int training_multiply_9_lvl_20 = 103020;
    public static final int training_multiply_9_lvl_21 = 103021;
    public static final int training_multiply_9_lvl_22 = 103022;
    public static final int training_multiply_9_lvl_23 = 103023;
    public static final int training_multiply_9_lvl_24 = 103024;
    public static final int training_multiply_9_lvl_25 = 103025;
    public static final int training_multiply_9_lvl_26 = 103026;
    public static final int training_multiply_9_lvl_27 = 103027;
    public static final int training_multiply_9_lvl_28 = 103028;
    public static final int training_multiply_9_lvl_29 = 103029;
    public static final int training_multiply_9_lvl_30 = 103030;

    // training_multiply_25
    public static final int training_multiply_25_lvl_1 = 105001;
    /**
     * Block 105 here, not 104, because block 104 belongs to training_multiply_50 further down.
     * Block numbers do not follow declaration order, so a new block must be checked against every
     * existing block, not only the one just above it.
     */
    public static final int training_multiply_25_lvl_2 = 105002;
    public static final int training_multiply_25_lvl_3 = 105003;
    public static final int training_multiply_25_lvl_4 = 105004;
    public static final int training_multiply_25_lvl_5 = 105005;
    public static final int training_multiply_25_lvl_6 = 105006;
    public static final int training_multiply_25_lvl_7 = 105007;
    public static final int training_multiply_25_lvl_8 = 105008;
    public static final int training_multiply_25_lvl_9 = 105009;
    public static final int training_multiply_25_lvl_10 = 105010;
    public static final int training_multiply_25_lvl_11 = 105011;
    public static final int training_multiply_25_lvl_12 = 105012;
    public static final int training_multiply_25_lvl_13 = 105013;
    public static final int training_multiply_25_lvl_14 = 105014;
    public static final int training_multiply_25_lvl_15 = 105015;
    public static final int training_multiply_25_lvl_16 = 105016;
    public static final int training_multiply_25_lvl_17 = 105017;
    public static final int training_multiply_25_lvl_18 = 105018;
    public static final int training_multiply_25_lvl_19 = 105019;
    public static final int training_multiply_25_lvl_20 = 105020;
    public static final int training_multiply_25_lvl_21 = 105021;
    public static final int training_multiply_25_lvl_22 = 105022;
    public static final int training_multiply_25_lvl_23 = 105023;
    public static final int training_multiply_25_lvl_24 = 105024;
    public static final int training_multiply_25_lvl_25 = 105025;
    public static final int training_multiply_25_lvl_26 = 105026;
    public static final int training_multiply_25_lvl_27 = 105027;
    public static final int training_multiply_25_lvl_28 = 105028;
    public static final int training_multiply_25_lvl_29 = 105029;
    public static final int training_multiply_25_lvl_30 = 105030;

    // training_multiply_20
    public static final int training_multiply_20_lvl_1 = 106001;
    /**
     * Block 106; lvl_1 is 106001 and lvl_30 is 106030.
     */
    public static final int training_multiply_20_lvl_2 = 106002;
    public static final int training_multiply_20_lvl_3 = 106003;
    public static final int training_multiply_20_lvl_4 = 106004;
    public static final int training_multiply_20_lvl_5 = 106005;
    public static final int training_multiply_20_lvl_6 = 106006;
    public static final int training_multiply_20_lvl_7 = 106007;
    public static final int training_multiply_20_lvl_8 = 106008;
    public static final int training_multiply_20_lvl_9 = 106009;
    public static final int training_multiply_20_lvl_10 = 106010;
    public static final int training_multiply_20_lvl_11 = 106011;
    public static final int training_multiply_20_lvl_12 = 106012;
    public static final int training_multiply_20_lvl_13 = 106013;
    public static final int training_multiply_20_lvl_14 = 106014;
    public static final int training_multiply_20_lvl_15 = 106015;
    public static final int training_multiply_20_lvl_16 = 106016;
    public static final int training_multiply_20_lvl_17 = 106017;
    public static final int training_multiply_20_lvl_18 = 106018;
    public static final int training_multiply_20_lvl_19 = 106019;
    public static final int training_multiply_20_lvl_20 = 106020;
    public static final int training_multiply_20_lvl_21 = 106021;
    public static final int training_multiply_20_lvl_22 = 106022;
    public static final int training_multiply_20_lvl_23 = 106023;
    public static final int training_multiply_20_lvl_24 = 106024;
    public static final int training_multiply_20_lvl_25 = 106025;
    public static final int training_multiply_20_lvl_26 = 106026;
    public static final int training_multiply_20_lvl_27 = 106027;
    public static final int training_multiply_20_lvl_28 = 106028;
    public static final int training_multiply_20_lvl_29 = 106029;
    public static final int training_multiply_20_lvl_30 = 106030;

    // training_multiply_50
    public static final int training_multiply_50_lvl_1 = 104001;
    /**
     * Block 104, declared after block 106. The ids stay unique because each block number appears
     * only once in the class.
     */
    public static final int training_multiply_50_lvl_2 = 104002;
    public static final int training_multiply_50_lvl_3 = 104003;
    public static final int training_multiply_50_lvl_4 = 104004;
    public static final int training_multiply_50_lvl_5 = 104005;
    public static final int training_multiply_50_lvl_6 = 104006;
    public static final int training_multiply_50_lvl_7 = 104007;
    public static final int training_multiply_50_lvl_8 = 104008;
    public static final int training_multiply_50_lvl_9 = 104009;
    public static final int training_multiply_50_lvl_10 = 104010;
    public static final int training_multiply_50_lvl_11 = 104011;
    public static final int training_multiply_50_lvl_12 = 104012;
    public static final int training_multiply_50_lvl_13 = 104013;
    public static final int training_multiply_50_lvl_14 = 104014;
    public static final int training_multiply_50_lvl_15 = 104015;
    public static final int training_multiply_50_lvl_16 = 104016;
    public static final int training_multiply_50_lvl_17 = 104017;
    public static final int training_multiply_50_lvl_18 = 104018;
    public static final int training_multiply_50_lvl_19 = 104019;
    public static final int training_multiply_50_lvl_20 = 104020;
    public static final int training_multiply_50_lvl_21 = 104021;
    public static final int training_multiply_50_lvl_22 = 104022;
    public static final int training_multiply_50_lvl_23 = 104023;
    public static final int training_multiply_50_lvl_24 = 104024;
    public static final int training_multiply_50_lvl_25 = 104025;
    public static final int training_multiply_50_lvl_26 = 104026;
    public static final int training_multiply_50_lvl_27 = 104027;
    public static final int training_multiply_50_lvl_28 = 104028;
    public static final int training_multiply_50_lvl_29 = 104029;
    public static final int training_multiply_50_lvl_30 = 104030;

    // training_Sub_from_100
    public static final int training_Sub_from_100_lvl_1 = 107001;
    /**
     * Block 107, the first of three consecutive subtraction blocks: 107, 108 and 109.
     */
    public static final int training_Sub_from_100_lvl_2 = 107002;
    public static final int training_Sub_from_100_lvl_3 = 107003;
    public static final int training_Sub_from_100_lvl_4 = 107004;
    public static final int training_Sub_from_100_lvl_5 = 107005;
    public static final int training_Sub_from_100_lvl_6 = 107006;
    public static final int training_Sub_from_100_lvl_7 = 107007;
    public static final int training_Sub_from_100_lvl_8 = 107008;
    public static final int training_Sub_from_100_lvl_9 = 107009;
    public static final int training_Sub_from_100_lvl_10 = 107010;
    public static final int training_Sub_from_100_lvl_11 = 107011;
    public static final int training_Sub_from_100_lvl_12 = 107012;
    public static final int training_Sub_from_100_lvl_13 = 107013;
    public static final int training_Sub_from_100_lvl_14 = 107014;
    public static final int training_Sub_from_100_lvl_15 = 107015;
    public static final int training_Sub_from_100_lvl_16 = 107016;
    public static final int training_Sub_from_100_lvl_17 = 107017;
    public static final int training_Sub_from_100_lvl_18 = 107018;
    public static final int training_Sub_from_100_lvl_19 = 107019;
    public static final int training_Sub_from_100_lvl_20 = 107020;
    public static final int training_Sub_from_100_lvl_21 = 107021;
    public static final int training_Sub_from_100_lvl_22 = 107022;
    public static final int training_Sub_from_100_lvl_23 = 107023;
    public static final int training_Sub_from_100_lvl_24 = 107024;
    public static final int training_Sub_from_100_lvl_25 = 107025;
    public static final int training_Sub_from_100_lvl_26 = 107026;
    public static final int training_Sub_from_100_lvl_27 = 107027;
    public static final int training_Sub_from_100_lvl_28 = 107028;
    public static final int training_Sub_from_100_lvl_29 = 107029;
    public static final int training_Sub_from_100_lvl_30 = 107030;

    // training_Sub_from_1000
    public static final int training_sub_from_1000_lvl_1 = 108001;
    /**
     * Block 108. Java names are case-sensitive, and the prefix here is lower-case training_sub
     * while the block above uses training_Sub. The comment above still spells it with a capital S.
     */
    public static final int training_sub_from_1000_lvl_2 = 108002;
    public static final int training_sub_from_1000_lvl_3 = 108003;
    public static final int training_sub_from_1000_lvl_4 = 108004;
    public static final int training_sub_from_1000_lvl_5 = 108005;
    public static final int training_sub_from_1000_lvl_6 = 108006;
    public static final int training_sub_from_1000_lvl_7 = 108007;
    public static final int training_sub_from_1000_lvl_8 = 108008;
    public static final int training_sub_from_1000_lvl_9 = 108009;
    public static final int training_sub_from_1000_lvl_10 = 108010;
    public static final int training_sub_from_1000_lvl_11 = 108011;
    public static final int training_sub_from_1000_lvl_12 = 108012;
    public static final int training_sub_from_1000_lvl_13 = 108013;
    public static final int training_sub_from_1000_lvl_14 = 108014;
    public static final int training_sub_from_1000_lvl_15 = 108015;
    public static final int training_sub_from_1000_lvl_16 = 108016;
    public static final int training_sub_from_1000_lvl_17 = 108017;
    public static final int training_sub_from_1000_lvl_18 = 108018;
    public static final int training_sub_from_1000_lvl_19 = 108019;
    public static final int training_sub_from_1000_lvl_20 = 108020;
    public static final int training_sub_from_1000_lvl_21 = 108021;
    public static final int training_sub_from_1000_lvl_22 = 108022;
    public static final int training_sub_from_1000_lvl_23 = 108023;
    public static final int training_sub_from_1000_lvl_24 = 108024;
    public static final int training_sub_from_1000_lvl_25 = 108025;
    public static final int training_sub_from_1000_lvl_26 = 108026;
    public static final int training_sub_from_1000_lvl_27 = 108027;
    public static final int training_sub_from_1000_lvl_28 = 108028;
    public static final int training_sub_from_1000_lvl_29 = 108029;
    public static final int training_sub_from_1000_lvl_30 = 108030;

    // training_Sub_from_3_digit_no
    public static final int training_sub_from_3_digit_no_lvl_1 = 109001;
    /**
     * Block 109; level 30 is 109030, the last id before the table blocks start at 110001.
     */
    public static final int training_sub_from_3_digit_no_lvl_2 = 109002;
    public static final int training_sub_from_3_digit_no_lvl_3 = 109003;
    public static final int training_sub_from_3_digit_no_lvl_4 = 109004;
    public static final int training_sub_from_3_digit_no_lvl_5 = 109005;
    public static final int training_sub_from_3_digit_no_lvl_6 = 109006;
    public static final int training_sub_from_3_digit_no_lvl_7 = 109007;
    public static final int training_sub_from_3_digit_no_lvl_8 = 109008;
    public static final int training_sub_from_3_digit_no_lvl_9 = 109009;
    public static final int training_sub_from_3_digit_no_lvl_10 = 109010;
    public static final int training_sub_from_3_digit_no_lvl_11 = 109011;
    public static final int training_sub_from_3_digit_no_lvl_12 = 109012;
    public static final int training_sub_from_3_digit_no_lvl_13 = 109013;
    public static final int training_sub_from_3_digit_no_lvl_14 = 109014;
    public static final int training_sub_from_3_digit_no_lvl_15 = 109015;
    public static final int training_sub_from_3_digit_no_lvl_16 = 109016;
    public static final int training_sub_from_3_digit_no_lvl_17 = 109017;
    public static final int training_sub_from_3_digit_no_lvl_18 = 109018;
    public static final int training_sub_from_3_digit_no_lvl_19 = 109019;
    public static final int training_sub_from_3_digit_no_lvl_20 = 109020;
    public static final int training_sub_from_3_digit_no_lvl_21 = 109021;
    public static final int training_sub_from_3_digit_no_lvl_22 = 109022;
    public static final int training_sub_from_3_digit_no_lvl_23 = 109023;
    public static final int training_sub_from_3_digit_no_lvl_24 = 109024;
    public static final int training_sub_from_3_digit_no_lvl_25 = 109025;
    public static final int training_sub_from_3_digit_no_lvl_26 = 109026;
    public static final int training_sub_from_3_digit_no_lvl_27 = 109027;
    public static final int training_sub_from_3_digit_no_lvl_28 = 109028;
    public static final int training_sub_from_3_digit_no_lvl_29 = 109029;
    public static final int training_sub_from_3_digit_no_lvl_30 = 109030;

    // training_table_2
    public static final int training_table_2_lvl_1 = 110001;
    /**
     * Table blocks start at 110 for table 2 and step by one per table, so table t uses block 108 +
     * t. For example, table 2 maps to 110 and table 30 maps to 138.
     */
    public static final int training_table_2_lvl_2 = 110002;
    public static final int training_table_2_lvl_3 = 110003;
    public static final int training_table_2_lvl_4 = 110004;
    public static final int training_table_2_lvl_5 = 110005;
    public static final int training_table_2_lvl_6 = 110006;
    public static final int training_table_2_lvl_7 = 110007;
    public static final int training_table_2_lvl_8 = 110008;
    public static final int training_table_2_lvl_9 = 110009;
    public static final int training_table_2_lvl_10 = 110010;
    public static final int training_table_2_lvl_11 = 110011;
    public static final int training_table_2_lvl_12 = 110012;
    public static final int training_table_2_lvl_13 = 110013;
    public static final int training_table_2_lvl_14 = 110014;
    public static final int training_table_2_lvl_15 = 110015;
    public static final int training_table_2_lvl_16 = 110016;
    public static final int training_table_2_lvl_17 = 110017;
    public static final int training_table_2_lvl_18 = 110018;
    public static final int training_table_2_lvl_19 = 110019;
    public static final int training_table_2_lvl_20 = 110020;
    public static final int training_table_2_lvl_21 = 110021;
    public static final int training_table_2_lvl_22 = 110022;
    public static final int training_table_2_lvl_23 = 110023;
    public static final int training_table_2_lvl_24 = 110024;
    public static final int training_table_2_lvl_25 = 110025;
    public static final int training_table_2_lvl_26 = 110026;
    public static final int training_table_2_lvl_27 = 110027;
    public static final int training_table_2_lvl_28 = 110028;
    public static final int training_table_2_lvl_29 = 110029;
    public static final int training_table_2_lvl_30 = 110030;

    // training_table_3
    public static final int training_table_3_lvl_1 = 111001;
    /**
     * Table 3 maps to block 111 (108 + 3), so lvl_7 is 111007.
     */
    public static final int training_table_3_lvl_2 = 111002;
    public static final int training_table_3_lvl_3 = 111003;
    public static final int training_table_3_lvl_4 = 111004;
    public static final int training_table_3_lvl_5 = 111005;
    public static final int training_table_3_lvl_6 = 111006;
    public static final int training_table_3_lvl_7 = 111007;
    public static final int training_table_3_lvl_8 = 111008;
    public static final int training_table_3_lvl_9 = 111009;
    public static final int training_table_3_lvl_10 = 111010;
    public static final int training_table_3_lvl_11 = 111011;
    public static final int training_table_3_lvl_12 = 111012;
    public static final int training_table_3_lvl_13 = 111013;
    public static final int training_table_3_lvl_14 = 111014;
    public static final int training_table_3_lvl_15 = 111015;
    public static final int training_table_3_lvl_16 = 111016;
    public static final int training_table_3_lvl_17 = 111017;
    public static final int training_table_3_lvl_18 = 111018;
    public static final int training_table_3_lvl_19 = 111019;
    public static final int training_table_3_lvl_20 = 111020;
    public static final int training_table_3_lvl_21 = 111021;
    public static final int training_table_3_lvl_22 = 111022;
    public static final int training_table_3_lvl_23 = 111023;
    public static final int training_table_3_lvl_24 = 111024;
    public static final int training_table_3_lvl_25 = 111025;
    public static final int training_table_3_lvl_26 = 111026;
    public static final int training_table_3_lvl_27 = 111027;
    public static final int training_table_3_lvl_28 = 111028;
    public static final int training_table_3_lvl_29 = 111029;
    public static final int training_table_3_lvl_30 = 111030;

    // training_table_4
    public static final int training_table_4_lvl_1 = 112001;
    /**
     * Table 4 maps to block 112 (108 + 4).
     */
    public static final int training_table_4_lvl_2 = 112002;
    public static final int training_table_4_lvl_3 = 112003;
    public static final int training_table_4_lvl_4 = 112004;
    public static final int training_table_4_lvl_5 = 112005;
    public static final int training_table_4_lvl_6 = 112006;
    public static final int training_table_4_lvl_7 = 112007;
    public static final int training_table_4_lvl_8 = 112008;
    public static final int training_table_4_lvl_9 = 112009;
    public static final int training_table_4_lvl_10 = 112010;
    public static final int training_table_4_lvl_11 = 112011;
    public static final int training_table_4_lvl_12 = 112012;
    public static final int training_table_4_lvl_13 = 112013;
    public static final int training_table_4_lvl_14 = 112014;
    public static final int training_table_4_lvl_15 = 112015;
    public static final int training_table_4_lvl_16 = 112016;
    public static final int training_table_4_lvl_17 = 112017;
    public static final int training_table_4_lvl_18 = 112018;
    public static final int training_table_4_lvl_19 = 112019;
    public static final int training_table_4_lvl_20 = 112020;
    public static final int training_table_4_lvl_21 = 112021;
    public static final int training_table_4_lvl_22 = 112022;
    public static final int training_table_4_lvl_23 = 112023;
    public static final int training_table_4_lvl_24 = 112024;
    public static final int training_table_4_lvl_25 = 112025;
    public static final int training_table_4_lvl_26 = 112026;
    public static final int training_table_4_lvl_27 = 112027;
    public static final int training_table_4_lvl_28 = 112028;
    public static final int training_table_4_lvl_29 = 112029;
    public static final int training_table_4_lvl_30 = 112030;

    // training_table_5
    public static final int training_table_5_lvl_1 = 113001;
    /**
     * Table 5 maps to block 113; lvl_30 is 113030.
     */
    public static final int training_table_5_lvl_2 = 113002;
    public static final int training_table_5_lvl_3 = 113003;
    public static final int training_table_5_lvl_4 = 113004;
    public static final int training_table_5_lvl_5 = 113005;
    public static final int training_table_5_lvl_6 = 113006;
    public static final int training_table_5_lvl_7 = 113007;
    public static final int training_table_5_lvl_8 = 113008;
    public static final int training_table_5_lvl_9 = 113009;
    public static final int training_table_5_lvl_10 = 113010;
    public static final int training_table_5_lvl_11 = 113011;
    public static final int training_table_5_lvl_12 = 113012;
    public static final int training_table_5_lvl_13 = 113013;
    public static final int training_table_5_lvl_14 = 113014;
    public static final int training_table_5_lvl_15 = 113015;
    public static final int training_table_5_lvl_16 = 113016;
    public static final int training_table_5_lvl_17 = 113017;
    public static final int training_table_5_lvl_18 = 113018;
    public static final int training_table_5_lvl_19 = 113019;
    public static final int training_table_5_lvl_20 = 113020;
    public static final int training_table_5_lvl_21 = 113021;
    public static final int training_table_5_lvl_22 = 113022;
    public static final int training_table_5_lvl_23 = 113023;
    public static final int training_table_5_lvl_24 = 113024;
    public static final int training_table_5_lvl_25 = 113025;
    public static final int training_table_5_lvl_26 = 113026;
    public static final int training_table_5_lvl_27 = 113027;
    public static final int training_table_5_lvl_28 = 113028;
    public static final int training_table_5_lvl_29 = 113029;
    public static final int training_table_5_lvl_30 = 113030;

    // training_table_6
    public static final int training_table_6_lvl_1 = 114001;
    /**
     * Table 6 maps to block 114 (108 + 6).
     */
    public static final int training_table_6_lvl_2 = 114002;
    public static final int training_table_6_lvl_3 = 114003;
    public static final int training_table_6_lvl_4 = 114004;
    public static final int training_table_6_lvl_5 = 114005;
    public static final int training_table_6_lvl_6 = 114006;
    public static final int training_table_6_lvl_7 = 114007;
    public static final int training_table_6_lvl_8 = 114008;
    public static final int training_table_6_lvl_9 = 114009;
    public static final int training_table_6_lvl_10 = 114010;
    public static final int training_table_6_lvl_11 = 114011;
    public static final int training_table_6_lvl_12 = 114012;
    public static final int training_table_6_lvl_13 = 114013;
    public static final int training_table_6_lvl_14 = 114014;
    public static final int training_table_6_lvl_15 = 114015;
    public static final int training_table_6_lvl_16 = 114016;
    public static final int training_table_6_lvl_17 = 114017;
    public static final int training_table_6_lvl_18 = 114018;
    public static final int training_table_6_lvl_19 = 114019;
    public static final int training_table_6_lvl_20 = 114020;
    public static final int training_table_6_lvl_21 = 114021;
    public static final int training_table_6_lvl_22 = 114022;
    public static final int training_table_6_lvl_23 = 114023;
    public static final int training_table_6_lvl_24 = 114024;
    public static final int training_table_6_lvl_25 = 114025;
    public static final int training_table_6_lvl_26 = 114026;
    public static final int training_table_6_lvl_27 = 114027;
    public static final int training_table_6_lvl_28 = 114028;
    public static final int training_table_6_lvl_29 = 114029;
    public static final int training_table_6_lvl_30 = 114030;

    // training_table_7
    public static final int training_table_7_lvl_1 = 115001;
    /**
     * Table 7 maps to block 115 (108 + 7).
     */
    public static final int training_table_7_lvl_2 = 115002;
    public static final int training_table_7_lvl_3 = 115003;
    public static final int training_table_7_lvl_4 = 115004;
    public static final int training_table_7_lvl_5 = 115005;
    public static final int training_table_7_lvl_6 = 115006;
    public static final int training_table_7_lvl_7 = 115007;
    public static final int training_table_7_lvl_8 = 115008;
    public static final int training_table_7_lvl_9 = 115009;
    public static final int training_table_7_lvl_10 = 115010;
    public static final int training_table_7_lvl_11 = 115011;
    public static final int training_table_7_lvl_12 = 115012;
    public static final int training_table_7_lvl_13 = 115013;
    public static final int training_table_7_lvl_14 = 115014;
    public static final int training_table_7_lvl_15 = 115015;
    public static final int training_table_7_lvl_16 = 115016;
    public static final int training_table_7_lvl_17 = 115017;
    public static final int training_table_7_lvl_18 = 115018;
    public static final int training_table_7_lvl_19 = 115019;
    public static final int training_table_7_lvl_20 = 115020;
    public static final int training_table_7_lvl_21 = 115021;
    public static final int training_table_7_lvl_22 = 115022;
    public static final int training_table_7_lvl_23 = 115023;
    public static final int training_table_7_lvl_24 = 115024;
    public static final int training_table_7_lvl_25 = 115025;
    public static final int training_table_7_lvl_26 = 115026;
    public static final int training_table_7_lvl_27 = 115027;
    public static final int training_table_7_lvl_28 = 115028;
    public static final int training_table_7_lvl_29 = 115029;
    public static final int training_table_7_lvl_30 = 115030;

    // training_table_8
    public static final int training_table_8_lvl_1 = 116001;
    /**
     * Table 8 maps to block 116 (108 + 8).
     */
    public static final int training_table_8_lvl_2 = 116002;
    public static final int training_table_8_lvl_3 = 116003;
    public static final int training_table_8_lvl_4 = 116004;
    public static final int training_table_8_lvl_5 = 116005;
    public static final int training_table_8_lvl_6 = 116006;
    public static final int training_table_8_lvl_7 = 116007;
    public static final int training_table_8_lvl_8 = 116008;
    public static final int training_table_8_lvl_9 = 116009;
    public static final int training_table_8_lvl_10 = 116010;
    public static final int training_table_8_lvl_11 = 116011;
    public static final int training_table_8_lvl_12 = 116012;
    public static final int training_table_8_lvl_13 = 116013;
    public static final int training_table_8_lvl_14 = 116014;
    public static final int training_table_8_lvl_15 = 116015;
    public static final int training_table_8_lvl_16 = 116016;
    public static final int training_table_8_lvl_17 = 116017;
    public static final int training_table_8_lvl_18 = 116018;
    public static final int training_table_8_lvl_19 = 116019;
    public static final int training_table_8_lvl_20 = 116020;
    public static final int training_table_8_lvl_21 = 116021;
    public static final int training_table_8_lvl_22 = 116022;
    public static final int training_table_8_lvl_23 = 116023;
    public static final int training_table_8_lvl_24 = 116024;
    public static final int training_table_8_lvl_25 = 116025;
    public static final int training_table_8_lvl_26 = 116026;
    public static final int training_table_8_lvl_27 = 116027;
    public static final int training_table_8_lvl_28 = 116028;
    public static final int training_table_8_lvl_29 = 116029;
    public static final int training_table_8_lvl_30 = 116030;

    // training_table_9
    public static final int training_table_9_lvl_1 = 117001;
    /**
     * Table 9 maps to block 117 (108 + 9).
     */
    public static final int training_table_9_lvl_2 = 117002;
    public static final int training_table_9_lvl_3 = 117003;
    public static final int training_table_9_lvl_4 = 117004;
    public static final int training_table_9_lvl_5 = 117005;
    public static final int training_table_9_lvl_6 = 117006;
    public static final int training_table_9_lvl_7 = 117007;
    public static final int training_table_9_lvl_8 = 117008;
    public static final int training_table_9_lvl_9 = 117009;
    public static final int training_table_9_lvl_10 = 117010;
    public static final int training_table_9_lvl_11 = 117011;
    public static final int training_table_9_lvl_12 = 117012;
    public static final int training_table_9_lvl_13 = 117013;
    public static final int training_table_9_lvl_14 = 117014;
    public static final int training_table_9_lvl_15 = 117015;
    public static final int training_table_9_lvl_16 = 117016;
    public static final int training_table_9_lvl_17 = 117017;
    public static final int training_table_9_lvl_18 = 117018;
    public static final int training_table_9_lvl_19 = 117019;
    public static final int training_table_9_lvl_20 = 117020;
    public static final int training_table_9_lvl_21 = 117021;
    public static final int training_table_9_lvl_22 = 117022;
    public static final int training_table_9_lvl_23 = 117023;
    public static final int training_table_9_lvl_24 = 117024;
    public static final int training_table_9_lvl_25 = 117025;
    public static final int training_table_9_lvl_26 = 117026;
    public static final int training_table_9_lvl_27 = 117027;
    public static final int training_table_9_lvl_28 = 117028;
    public static final int training_table_9_lvl_29 = 117029;
    public static final int training_table_9_lvl_30 = 117030;

    // training_table_10
    public static final int training_table_10_lvl_1 = 118001;
    /**
     * Table 10 maps to block 118; its last level is 118030.
     */
    public static final int training_table_10_lvl_2 = 118002;
    public static final int training_table_10_lvl_3 = 118003;
    public static final int training_table_10_lvl_4 = 118004;
    public static final int training_table_10_lvl_5 = 118005;
    public static final int training_table_10_lvl_6 = 118006;
    public static final int training_table_10_lvl_7 = 118007;
    public static final int training_table_10_lvl_8 = 118008;
    public static final int training_table_10_lvl_9 = 118009;
    public static final int training_table_10_lvl_10 = 118010;
    public static final int training_table_10_lvl_11 = 118011;
    public static final int training_table_10_lvl_12 = 118012;
    public static final int training_table_10_lvl_13 = 118013;
    public static final int training_table_10_lvl_14 = 118014;
    public static final int training_table_10_lvl_15 = 118015;
    public static final int training_table_10_lvl_16 = 118016;
    public static final int training_table_10_lvl_17 = 118017;
    public static final int training_table_10_lvl_18 = 118018;
    public static final int training_table_10_lvl_19 = 118019;
    public static final int training_table_10_lvl_20 = 118020;
    public static final int training_table_10_lvl_21 = 118021;
    public static final int training_table_10_lvl_22 = 118022;
    public static final int training_table_10_lvl_23 = 118023;
    public static final int training_table_10_lvl_24 = 118024;
    public static final int training_table_10_lvl_25 = 118025;
    public static final int training_table_10_lvl_26 = 118026;
    public static final int training_table_10_lvl_27 = 118027;
    public static final int training_table_10_lvl_28 = 118028;
    public static final int training_table_10_lvl_29 = 118029;
    public static final int training_table_10_lvl_30 = 118030;

    // training_table_11
    public static final int training_table_11_lvl_1 = 119001;
    /**
     * Table 11 maps to block 119 (108 + 11).
     */
    public static final int training_table_11_lvl_2 = 119002;
    public static final int training_table_11_lvl_3 = 119003;
    public static final int training_table_11_lvl_4 = 119004;
    public static final int training_table_11_lvl_5 = 119005;
    public static final int training_table_11_lvl_6 = 119006;
    public static final int training_table_11_lvl_7 = 119007;
    public static final int training_table_11_lvl_8 = 119008;
    public static final int training_table_11_lvl_9 = 119009;
    public static final int training_table_11_lvl_10 = 119010;
    public static final int training_table_11_lvl_11 = 119011;
    public static final int training_table_11_lvl_12 = 119012;
    public static final int training_table_11_lvl_13 = 119013;
    public static final int training_table_11_lvl_14 = 119014;
    public static final int training_table_11_lvl_15 = 119015;
    public static final int training_table_11_lvl_16 = 119016;
    public static final int training_table_11_lvl_17 = 119017;
    public static final int training_table_11_lvl_18 = 119018;
    public static final int training_table_11_lvl_19 = 119019;
    public static final int training_table_11_lvl_20 = 119020;
    public static final int training_table_11_lvl_21 = 119021;
    public static final int training_table_11_lvl_22 = 119022;
    public static final int training_table_11_lvl_23 = 119023;
    public static final int training_table_11_lvl_24 = 119024;
    public static final int training_table_11_lvl_25 = 119025;
    public static final int training_table_11_lvl_26 = 119026;
    public static final int training_table_11_lvl_27 = 119027;
    public static final int training_table_11_lvl_28 = 119028;
    public static final int training_table_11_lvl_29 = 119029;
    public static final int training_table_11_lvl_30 = 119030;

    // training_table_12
    public static final int training_table_12_lvl_1 = 120001;
    /**
     * Table 12 maps to block 120 (108 + 12).
     */
    public static final int training_table_12_lvl_2 = 120002;
    public static final int training_table_12_lvl_3 = 120003;
    public static final int training_table_12_lvl_4 = 120004;
    public static final int training_table_12_lvl_5 = 120005;
    public static final int training_table_12_lvl_6 = 120006;
    public static final int training_table_12_lvl_7 = 120007;
    public static final int training_table_12_lvl_8 = 120008;
    public static final int training_table_12_lvl_9 = 120009;
    public static final int training_table_12_lvl_10 = 120010;
    public static final int training_table_12_lvl_11 = 120011;
    public static final int training_table_12_lvl_12 = 120012;
    public static final int training_table_12_lvl_13 = 120013;
    public static final int training_table_12_lvl_14 = 120014;
    public static final int training_table_12_lvl_15 = 120015;
    public static final int training_table_12_lvl_16 = 120016;
    public static final int training_table_12_lvl_17 = 120017;
    public static final int training_table_12_lvl_18 = 120018;
    public static final int training_table_12_lvl_19 = 120019;
    public static final int training_table_12_lvl_20 = 120020;
    public static final int training_table_12_lvl_21 = 120021;
    public static final int training_table_12_lvl_22 = 120022;
    public static final int training_table_12_lvl_23 = 120023;
    public static final int training_table_12_lvl_24 = 120024;
    public static final int training_table_12_lvl_25 = 120025;
    public static final int training_table_12_lvl_26 = 120026;
    public static final int training_table_12_lvl_27 = 120027;
    public static final int training_table_12_lvl_28 = 120028;
    public static final int training_table_12_lvl_29 = 120029;
    public static final int training_table_12_lvl_30 = 120030;

    // training_table_13
    public static final int training_table_13_lvl_1 = 121001;
    /**
     * Table 13 maps to block 121 (108 + 13).
     */
    public static final int training_table_13_lvl_2 = 121002;
    public static final int training_table_13_lvl_3 = 121003;
    public static final int training_table_13_lvl_4 = 121004;
    public static final int training_table_13_lvl_5 = 121005;
    public static final int training_table_13_lvl_6 = 121006;
    public static final int training_table_13_lvl_7 = 121007;
    public static final int training_table_13_lvl_8 = 121008;
    public static final int training_table_13_lvl_9 = 121009;
    public static final int training_table_13_lvl_10 = 121010;
    public static final int training_table_13_lvl_11 = 121011;
    public static final int training_table_13_lvl_12 = 121012;
    public static final int training_table_13_lvl_13 = 121013;
    public static final int training_table_13_lvl_14 = 121014;
    public static final int training_table_13_lvl_15 = 121015;
    public static final int training_table_13_lvl_16 = 121016;
    public static final int training_table_13_lvl_17 = 121017;
    public static final int training_table_13_lvl_18 = 121018;
    public static final int training_table_13_lvl_19 = 121019;
    public static final int training_table_13_lvl_20 = 121020;
    public static final int training_table_13_lvl_21 = 121021;
    public static final int training_table_13_lvl_22 = 121022;
    public static final int training_table_13_lvl_23 = 121023;
    public static final int training_table_13_lvl_24 = 121024;
    public static final int training_table_13_lvl_25 = 121025;
    public static final int training_table_13_lvl_26 = 121026;
    public static final int training_table_13_lvl_27 = 121027;
    public static final int training_table_13_lvl_28 = 121028;
    public static final int training_table_13_lvl_29 = 121029;
    public static final int training_table_13_lvl_30 = 121030;

    // training_table_14
    public static final int training_table_14_lvl_1 = 122001;
    /**
     * Table 14 maps to block 122 (108 + 14).
     */
    public static final int training_table_14_lvl_2 = 122002;
    public static final int training_table_14_lvl_3 = 122003;
    public static final int training_table_14_lvl_4 = 122004;
    public static final int training_table_14_lvl_5 = 122005;
    public static final int training_table_14_lvl_6 = 122006;
    public static final int training_table_14_lvl_7 = 122007;
    public static final int training_table_14_lvl_8 = 122008;
    public static final int training_table_14_lvl_9 = 122009;
    public static final int training_table_14_lvl_10 = 122010;
    public static final int training_table_14_lvl_11 = 122011;
    public static final int training_table_14_lvl_12 = 122012;
    public static final int training_table_14_lvl_13 = 122013;
    public static final int training_table_14_lvl_14 = 122014;
    public static final int training_table_14_lvl_15 = 122015;
    public static final int training_table_14_lvl_16 = 122016;
    public static final int training_table_14_lvl_17 = 122017;
    public static final int training_table_14_lvl_18 = 122018;
    public static final int training_table_14_lvl_19 = 122019;
    public static final int training_table_14_lvl_20 = 122020;
    public static final int training_table_14_lvl_21 = 122021;
    public static final int training_table_14_lvl_22 = 122022;
    public static final int training_table_14_lvl_23 = 122023;
    public static final int training_table_14_lvl_24 = 122024;
    public static final int training_table_14_lvl_25 = 122025;
    public static final int training_table_14_lvl_26 = 122026;
    public static final int training_table_14_lvl_27 = 122027;
    public static final int training_table_14_lvl_28 = 122028;
    public static final int training_table_14_lvl_29 = 122029;
    public static final int training_table_14_lvl_30 = 122030;

    // training_table_15
    public static final int training_table_15_lvl_1 = 123001;
    /**
     * Table 15 maps to block 123 (108 + 15).
     */
    public static final int training_table_15_lvl_2 = 123002;
    public static final int training_table_15_lvl_3 = 123003;
    public static final int training_table_15_lvl_4 = 123004;
    public static final int training_table_15_lvl_5 = 123005;
    public static final int training_table_15_lvl_6 = 123006;
    public static final int training_table_15_lvl_7 = 123007;
    public static final int training_table_15_lvl_8 = 123008;
    public static final int training_table_15_lvl_9 = 123009;
    public static final int training_table_15_lvl_10 = 123010;
    public static final int training_table_15_lvl_11 = 123011;
    public static final int training_table_15_lvl_12 = 123012;
    public static final int training_table_15_lvl_13 = 123013;
    public static final int training_table_15_lvl_14 = 123014;
    public static final int training_table_15_lvl_15 = 123015;
    public static final int training_table_15_lvl_16 = 123016;
    public static final int training_table_15_lvl_17 = 123017;
    public static final int training_table_15_lvl_18 = 123018;
    public static final int training_table_15_lvl_19 = 123019;
    public static final int training_table_15_lvl_20 = 123020;
    public static final int training_table_15_lvl_21 = 123021;
    public static final int training_table_15_lvl_22 = 123022;
    public static final int training_table_15_lvl_23 = 123023;
    public static final int training_table_15_lvl_24 = 123024;
    public static final int training_table_15_lvl_25 = 123025;
    public static final int training_table_15_lvl_26 = 123026;
    public static final int training_table_15_lvl_27 = 123027;
    public static final int training_table_15_lvl_28 = 123028;
    public static final int training_table_15_lvl_29 = 123029;
    public static final int training_table_15_lvl_30 = 123030;

    // training_table_16
    public static final int training_table_16_lvl_1 = 124001;
    /**
     * Table 16 maps to block 124 (108 + 16).
     */
    public static final int training_table_16_lvl_2 = 124002;
    public static final int training_table_16_lvl_3 = 124003;
    public static final int training_table_16_lvl_4 = 124004;
    public static final int training_table_16_lvl_5 = 124005;
    public static final int training_table_16_lvl_6 = 124006;
    public static final int training_table_16_lvl_7 = 124007;
    public static final int training_table_16_lvl_8 = 124008;
    public static final int training_table_16_lvl_9 = 124009;
    public static final int training_table_16_lvl_10 = 124010;
    public static final int training_table_16_lvl_11 = 124011;
    public static final int training_table_16_lvl_12 = 124012;
    public static final int training_table_16_lvl_13 = 124013;
    public static final int training_table_16_lvl_14 = 124014;
    public static final int training_table_16_lvl_15 = 124015;
    public static final int training_table_16_lvl_16 = 124016;
    public static final int training_table_16_lvl_17 = 124017;
    public static final int training_table_16_lvl_18 = 124018;
    public static final int training_table_16_lvl_19 = 124019;
    public static final int training_table_16_lvl_20 = 124020;
    public static final int training_table_16_lvl_21 = 124021;
    public static final int training_table_16_lvl_22 = 124022;
    public static final int training_table_16_lvl_23 = 124023;
    public static final int training_table_16_lvl_24 = 124024;
    public static final int training_table_16_lvl_25 = 124025;
    public static final int training_table_16_lvl_26 = 124026;
    public static final int training_table_16_lvl_27 = 124027;
    public static final int training_table_16_lvl_28 = 124028;
    public static final int training_table_16_lvl_29 = 124029;
    public static final int training_table_16_lvl_30 = 124030;

    // training_table_17
    public static final int training_table_17_lvl_1 = 125001;
    /**
     * Table 17 maps to block 125 (108 + 17).
     */
    public static final int training_table_17_lvl_2 = 125002;
    public static final int training_table_17_lvl_3 = 125003;
    public static final int training_table_17_lvl_4 = 125004;
    public static final int training_table_17_lvl_5 = 125005;
    public static final int training_table_17_lvl_6 = 125006;
    public static final int training_table_17_lvl_7 = 125007;
    public static final int training_table_17_lvl_8 = 125008;
    public static final int training_table_17_lvl_9 = 125009;
    public static final int training_table_17_lvl_10 = 125010;
    public static final int training_table_17_lvl_11 = 125011;
    public static final int training_table_17_lvl_12 = 125012;
    public static final int training_table_17_lvl_13 = 125013;
    public static final int training_table_17_lvl_14 = 125014;
    public static final int training_table_17_lvl_15 = 125015;
    public static final int training_table_17_lvl_16 = 125016;
    public static final int training_table_17_lvl_17 = 125017;
    public static final int training_table_17_lvl_18 = 125018;
    public static final int training_table_17_lvl_19 = 125019;
    public static final int training_table_17_lvl_20 = 125020;
    public static final int training_table_17_lvl_21 = 125021;
    public static final int training_table_17_lvl_22 = 125022;
    public static final int training_table_17_lvl_23 = 125023;
    public static final int training_table_17_lvl_24 = 125024;
    public static final int training_table_17_lvl_25 = 125025;
    public static final int training_table_17_lvl_26 = 125026;
    public static final int training_table_17_lvl_27 = 125027;
    public static final int training_table_17_lvl_28 = 125028;
    public static final int training_table_17_lvl_29 = 125029;
    public static final int training_table_17_lvl_30 = 125030;

    // training_table_18
    public static final int training_table_18_lvl_1 = 126001;
    /**
     * Table 18 maps to block 126 (108 + 18).
     */
    public static final int training_table_18_lvl_2 = 126002;
    public static final int training_table_18_lvl_3 = 126003;
    public static final int training_table_18_lvl_4 = 126004;
    public static final int training_table_18_lvl_5 = 126005;
    public static final int training_table_18_lvl_6 = 126006;
    public static final int training_table_18_lvl_7 = 126007;
    public static final int training_table_18_lvl_8 = 126008;
    public static final int training_table_18_lvl_9 = 126009;
    public static final int training_table_18_lvl_10 = 126010;
    public static final int training_table_18_lvl_11 = 126011;
    public static final int training_table_18_lvl_12 = 126012;
    public static final int training_table_18_lvl_13 = 126013;
    public static final int training_table_18_lvl_14 = 126014;
    public static final int training_table_18_lvl_15 = 126015;
    public static final int training_table_18_lvl_16 = 126016;
    public static final int training_table_18_lvl_17 = 126017;
    public static final int training_table_18_lvl_18 = 126018;
    public static final int training_table_18_lvl_19 = 126019;
    public static final int training_table_18_lvl_20 = 126020;
    public static final int training_table_18_lvl_21 = 126021;
    public static final int training_table_18_lvl_22 = 126022;
    public static final int training_table_18_lvl_23 = 126023;
    public static final int training_table_18_lvl_24 = 126024;
    public static final int training_table_18_lvl_25 = 126025;
    public static final int training_table_18_lvl_26 = 126026;
    public static final int training_table_18_lvl_27 = 126027;
    public static final int training_table_18_lvl_28 = 126028;
    public static final int training_table_18_lvl_29 = 126029;
    public static final int training_table_18_lvl_30 = 126030;

    // training_table_19
    public static final int training_table_19_lvl_1 = 127001;
    /**
     * Table 19 maps to block 127 (108 + 19).
     */
    public static final int training_table_19_lvl_2 = 127002;
    public static final int training_table_19_lvl_3 = 127003;
    public static final int training_table_19_lvl_4 = 127004;
    public static final int training_table_19_lvl_5 = 127005;
    public static final int training_table_19_lvl_6 = 127006;
    public static final int training_table_19_lvl_7 = 127007;
    public static final int training_table_19_lvl_8 = 127008;
    public static final int training_table_19_lvl_9 = 127009;
    public static final int training_table_19_lvl_10 = 127010;
    public static final int training_table_19_lvl_11 = 127011;
    public static final int training_table_19_lvl_12 = 127012;
    public static final int training_table_19_lvl_13 = 127013;
    public static final int training_table_19_lvl_14 = 127014;
    public static final int training_table_19_lvl_15 = 127015;
    public static final int training_table_19_lvl_16 = 127016;
    public static final int training_table_19_lvl_17 = 127017;
    public static final int training_table_19_lvl_18 = 127018;
    public static final int training_table_19_lvl_19 = 127019;
    public static final int training_table_19_lvl_20 = 127020;
    public static final int training_table_19_lvl_21 = 127021;
    public static final int training_table_19_lvl_22 = 127022;
    public static final int training_table_19_lvl_23 = 127023;
    public static final int training_table_19_lvl_24 = 127024;
    public static final int training_table_19_lvl_25 = 127025;
    public static final int training_table_19_lvl_26 = 127026;
    public static final int training_table_19_lvl_27 = 127027;
    public static final int training_table_19_lvl_28 = 127028;
    public static final int training_table_19_lvl_29 = 127029;
    public static final int training_table_19_lvl_30 = 127030;

    // training_table_20
    public static final int training_table_20_lvl_1 = 128001;
    /**
     * Table 20 maps to block 128; lvl_20 is 128020.
     */
    public static final int training_table_20_lvl_2 = 128002;
    public static final int training_table_20_lvl_3 = 128003;
    public static final int training_table_20_lvl_4 = 128004;
    public static final int training_table_20_lvl_5 = 128005;
    public static final int training_table_20_lvl_6 = 128006;
    public static final int training_table_20_lvl_7 = 128007;
    public static final int training_table_20_lvl_8 = 128008;
    public static final int training_table_20_lvl_9 = 128009;
    public static final int training_table_20_lvl_10 = 128010;
    public static final int training_table_20_lvl_11 = 128011;
    public static final int training_table_20_lvl_12 = 128012;
    public static final int training_table_20_lvl_13 = 128013;
    public static final int training_table_20_lvl_14 = 128014;
    public static final int training_table_20_lvl_15 = 128015;
    public static final int training_table_20_lvl_16 = 128016;
    public static final int training_table_20_lvl_17 = 128017;
    public static final int training_table_20_lvl_18 = 128018;
    public static final int training_table_20_lvl_19 = 128019;
    public static final int training_table_20_lvl_20 = 128020;
    public static final int training_table_20_lvl_21 = 128021;
    public static final int training_table_20_lvl_22 = 128022;
    public static final int training_table_20_lvl_23 = 128023;
    public static final int training_table_20_lvl_24 = 128024;
    public static final int training_table_20_lvl_25 = 128025;
    public static final int training_table_20_lvl_26 = 128026;
    public static final int training_table_20_lvl_27 = 128027;
    public static final int training_table_20_lvl_28 = 128028;
    public static final int training_table_20_lvl_29 = 128029;
    public static final int training_table_20_lvl_30 = 128030;

    // training_table_21
    public static final int training_table_21_lvl_1 = 129001;
    /**
     * Table 21 maps to block 129 (108 + 21).
     */
    public static final int training_table_21_lvl_2 = 129002;
    public static final int training_table_21_lvl_3 = 129003;
    public static final int training_table_21_lvl_4 = 129004;
    public static final int training_table_21_lvl_5 = 129005;
    public static final int training_table_21_lvl_6 = 129006;
    public static final int training_table_21_lvl_7 = 129007;
    public static final int training_table_21_lvl_8 = 129008;
    public static final int training_table_21_lvl_9 = 129009;
    public static final int training_table_21_lvl_10 = 129010;
    public static final int training_table_21_lvl_11 = 129011;
    public static final int training_table_21_lvl_12 = 129012;
    public static final int training_table_21_lvl_13 = 129013;
    public static final int training_table_21_lvl_14 = 129014;
    public static final int training_table_21_lvl_15 = 129015;
    public static final int training_table_21_lvl_16 = 129016;
    public static final int training_table_21_lvl_17 = 129017;
    public static final int training_table_21_lvl_18 = 129018;
    public static final int training_table_21_lvl_19 = 129019;
    public static final int training_table_21_lvl_20 = 129020;
    public static final int training_table_21_lvl_21 = 129021;
    public static final int training_table_21_lvl_22 = 129022;
    public static final int training_table_21_lvl_23 = 129023;
    public static final int training_table_21_lvl_24 = 129024;
    public static final int training_table_21_lvl_25 = 129025;
    public static final int training_table_21_lvl_26 = 129026;
    public static final int training_table_21_lvl_27 = 129027;
    public static final int training_table_21_lvl_28 = 129028;
    public static final int training_table_21_lvl_29 = 129029;
    public static final int training_table_21_lvl_30 = 129030;

    // training_table_22
    public static final int training_table_22_lvl_1 = 130001;
    /**
     * Table 22 maps to block 130 (108 + 22).
     */
    public static final int training_table_22_lvl_2 = 130002;
    public static final int training_table_22_lvl_3 = 130003;
    public static final int training_table_22_lvl_4 = 130004;
    public static final int training_table_22_lvl_5 = 130005;
    public static final int training_table_22_lvl_6 = 130006;
    public static final int training_table_22_lvl_7 = 130007;
    public static final int training_table_22_lvl_8 = 130008;
    public static final int training_table_22_lvl_9 = 130009;
    public static final int training_table_22_lvl_10 = 130010;
    public static final int training_table_22_lvl_11 = 130011;
    public static final int training_table_22_lvl_12 = 130012;
    public static final int training_table_22_lvl_13 = 130013;
    public static final int training_table_22_lvl_14 = 130014;
    public static final int training_table_22_lvl_15 = 130015;
    public static final int training_table_22_lvl_16 = 130016;
    public static final int training_table_22_lvl_17 = 130017;
    public static final int training_table_22_lvl_18 = 130018;
    public static final int training_table_22_lvl_19 = 130019;
    public static final int training_table_22_lvl_20 = 130020;
    public static final int training_table_22_lvl_21 = 130021;
    public static final int training_table_22_lvl_22 = 130022;
    public static final int training_table_22_lvl_23 = 130023;
    public static final int training_table_22_lvl_24 = 130024;
    public static final int training_table_22_lvl_25 = 130025;
    public static final int training_table_22_lvl_26 = 130026;
    public static final int training_table_22_lvl_27 = 130027;
    public static final int training_table_22_lvl_28 = 130028;
    public static final int training_table_22_lvl_29 = 130029;
    public static final int training_table_22_lvl_30 = 130030;

    // training_table_23
    public static final int training_table_23_lvl_1 = 131001;
    /**
     * Table 23 maps to block 131 (108 + 23).
     */
    public static final int training_table_23_lvl_2 = 131002;
    public static final int training_table_23_lvl_3 = 131003;
    public static final int training_table_23_lvl_4 = 131004;
    public static final int training_table_23_lvl_5 = 131005;
    public static final int training_table_23_lvl_6 = 131006;
    public static final int training_table_23_lvl_7 = 131007;
    public static final int training_table_23_lvl_8 = 131008;
    public static final int training_table_23_lvl_9 = 131009;
    public static final int training_table_23_lvl_10 = 131010;
    public static final int training_table_23_lvl_11 = 131011;
    public static final int training_table_23_lvl_12 = 131012;
    public static final int training_table_23_lvl_13 = 131013;
    public static final int training_table_23_lvl_14 = 131014;
    public static final int training_table_23_lvl_15 = 131015;
    public static final int training_table_23_lvl_16 = 131016;
    public static final int training_table_23_lvl_17 = 131017;
    public static final int training_table_23_lvl_18 = 131018;
    public static final int training_table_23_lvl_19 = 131019;
    public static final int training_table_23_lvl_20 = 131020;
    public static final int training_table_23_lvl_21 = 131021;
    public static final int training_table_23_lvl_22 = 131022;
    public static final int training_table_23_lvl_23 = 131023;
    public static final int training_table_23_lvl_24 = 131024;
    public static final int training_table_23_lvl_25 = 131025;
    public static final int training_table_23_lvl_26 = 131026;
    public static final int training_table_23_lvl_27 = 131027;
    public static final int training_table_23_lvl_28 = 131028;
    public static final int training_table_23_lvl_29 = 131029;
    public static final int training_table_23_lvl_30 = 131030;

    // training_table_24
    public static final int training_table_24_lvl_1 = 132001;
    /**
     * Table 24 maps to block 132 (108 + 24).
     */
    public static final int training_table_24_lvl_2 = 132002;
    public static final int training_table_24_lvl_3 = 132003;
    public static final int training_table_24_lvl_4 = 132004;
    public static final int training_table_24_lvl_5 = 132005;
    public static final int training_table_24_lvl_6 = 132006;
    public static final int training_table_24_lvl_7 = 132007;
    public static final int training_table_24_lvl_8 = 132008;
    public static final int training_table_24_lvl_9 = 132009;
    public static final int training_table_24_lvl_10 = 132010;
    public static final int training_table_24_lvl_11 = 132011;
    public static final int training_table_24_lvl_12 = 132012;
    public static final int training_table_24_lvl_13 = 132013;
    public static final int training_table_24_lvl_14 = 132014;
    public static final int training_table_24_lvl_15 = 132015;
    public static final int training_table_24_lvl_16 = 132016;
    public static final int training_table_24_lvl_17 = 132017;
    public static final int training_table_24_lvl_18 = 132018;
    public static final int training_table_24_lvl_19 = 132019;
    public static final int training_table_24_lvl_20 = 132020;
    public static final int training_table_24_lvl_21 = 132021;
    public static final int training_table_24_lvl_22 = 132022;
    public static final int training_table_24_lvl_23 = 132023;
    public static final int training_table_24_lvl_24 = 132024;
    public static final int training_table_24_lvl_25 = 132025;
    public static final int training_table_24_lvl_26 = 132026;
    public static final int training_table_24_lvl_27 = 132027;
    public static final int training_table_24_lvl_28 = 132028;
    public static final int training_table_24_lvl_29 = 132029;
    public static final int training_table_24_lvl_30 = 132030;

    // training_table_25
    public static final int training_table_25_lvl_1 = 133001;
    /**
     * Table 25 maps to block 133 (108 + 25).
     */
    public static final int training_table_25_lvl_2 = 133002;
    public static final int training_table_25_lvl_3 = 133003;
    public static final int training_table_25_lvl_4 = 133004;
    public static final int training_table_25_lvl_5 = 133005;
    public static final int training_table_25_lvl_6 = 133006;
    public static final int training_table_25_lvl_7 = 133007;
    public static final int training_table_25_lvl_8 = 133008;
    public static final int training_table_25_lvl_9 = 133009;
    public static final int training_table_25_lvl_10 = 133010;
    public static final int training_table_25_lvl_11 = 133011;
    public static final int training_table_25_lvl_12 = 133012;
    public static final int training_table_25_lvl_13 = 133013;
    public static final int training_table_25_lvl_14 = 133014;
    public static final int training_table_25_lvl_15 = 133015;
    public static final int training_table_25_lvl_16 = 133016;
    public static final int training_table_25_lvl_17 = 133017;
    public static final int training_table_25_lvl_18 = 133018;
    public static final int training_table_25_lvl_19 = 133019;
    public static final int training_table_25_lvl_20 = 133020;
    public static final int training_table_25_lvl_21 = 133021;
    public static final int training_table_25_lvl_22 = 133022;
    public static final int training_table_25_lvl_23 = 133023;
    public static final int training_table_25_lvl_24 = 133024;
    public static final int training_table_25_lvl_25 = 133025;
    public static final int training_table_25_lvl_26 = 133026;
    public static final int training_table_25_lvl_27 = 133027;
    public static final int training_table_25_lvl_28 = 133028;
    public static final int training_table_25_lvl_29 = 133029;
    public static final int training_table_25_lvl_30 = 133030;

    // training_table_26
    public static final int training_table_26_lvl_1 = 134001;
    /**
     * Table 26 maps to block 134 (108 + 26).
     */
    public static final int training_table_26_lvl_2 = 134002;
    public static final int training_table_26_lvl_3 = 134003;
    public static final int training_table_26_lvl_4 = 134004;
    public static final int training_table_26_lvl_5 = 134005;
    public static final int training_table_26_lvl_6 = 134006;
    public static final int training_table_26_lvl_7 = 134007;
    public static final int training_table_26_lvl_8 = 134008;
    public static final int training_table_26_lvl_9 = 134009;
    public static final int training_table_26_lvl_10 = 134010;
    public static final int training_table_26_lvl_11 = 134011;
    public static final int training_table_26_lvl_12 = 134012;
    public static final int training_table_26_lvl_13 = 134013;
    public static final int training_table_26_lvl_14 = 134014;
    public static final int training_table_26_lvl_15 = 134015;
    public static final int training_table_26_lvl_16 = 134016;
    public static final int training_table_26_lvl_17 = 134017;
    public static final int training_table_26_lvl_18 = 134018;
    public static final int training_table_26_lvl_19 = 134019;
    public static final int training_table_26_lvl_20 = 134020;
    public static final int training_table_26_lvl_21 = 134021;
    public static final int training_table_26_lvl_22 = 134022;
    public static final int training_table_26_lvl_23 = 134023;
    public static final int training_table_26_lvl_24 = 134024;
    public static final int training_table_26_lvl_25 = 134025;
    public static final int training_table_26_lvl_26 = 134026;
    public static final int training_table_26_lvl_27 = 134027;
    public static final int training_table_26_lvl_28 = 134028;
    public static final int training_table_26_lvl_29 = 134029;
    public static final int training_table_26_lvl_30 = 134030;

    // training_table_27
    public static final int training_table_27_lvl_1 = 135001;
    /**
     * Table 27 maps to block 135 (108 + 27).
     */
    public static final int training_table_27_lvl_2 = 135002;
    public static final int training_table_27_lvl_3 = 135003;
    public static final int training_table_27_lvl_4 = 135004;
    public static final int training_table_27_lvl_5 = 135005;
    public static final int training_table_27_lvl_6 = 135006;
    public static final int training_table_27_lvl_7 = 135007;
    public static final int training_table_27_lvl_8 = 135008;
    public static final int training_table_27_lvl_9 = 135009;
    public static final int training_table_27_lvl_10 = 135010;
    public static final int training_table_27_lvl_11 = 135011;
    public static final int training_table_27_lvl_12 = 135012;
    public static final int training_table_27_lvl_13 = 135013;
    public static final int training_table_27_lvl_14 = 135014;
    public static final int training_table_27_lvl_15 = 135015;
    public static final int training_table_27_lvl_16 = 135016;
    public static final int training_table_27_lvl_17 = 135017;
    public static final int training_table_27_lvl_18 = 135018;
    public static final int training_table_27_lvl_19 = 135019;
    public static final int training_table_27_lvl_20 = 135020;
    public static final int training_table_27_lvl_21 = 135021;
    public static final int training_table_27_lvl_22 = 135022;
    public static final int training_table_27_lvl_23 = 135023;
    public static final int training_table_27_lvl_24 = 135024;
    public static final int training_table_27_lvl_25 = 135025;
    public static final int training_table_27_lvl_26 = 135026;
    public static final int training_table_27_lvl_27 = 135027;
    public static final int training_table_27_lvl_28 = 135028;
    public static final int training_table_27_lvl_29 = 135029;
    public static final int training_table_27_lvl_30 = 135030;

    // training_table_28
    public static final int training_table_28_lvl_1 = 136001;
    /**
     * Table 28 maps to block 136 (108 + 28).
     */
    public static final int training_table_28_lvl_2 = 136002;
    public static final int training_table_28_lvl_3 = 136003;
    public static final int training_table_28_lvl_4 = 136004;
    public static final int training_table_28_lvl_5 = 136005;
    public static final int training_table_28_lvl_6 = 136006;
    public static final int training_table_28_lvl_7 = 136007;
    public static final int training_table_28_lvl_8 = 136008;
    public static final int training_table_28_lvl_9 = 136009;
    public static final int training_table_28_lvl_10 = 136010;
    public static final int training_table_28_lvl_11 = 136011;
    public static final int training_table_28_lvl_12 = 136012;
    public static final int training_table_28_lvl_13 = 136013;
    public static final int training_table_28_lvl_14 = 136014;
    public static final int training_table_28_lvl_15 = 136015;
    public static final int training_table_28_lvl_16 = 136016;
    public static final int training_table_28_lvl_17 = 136017;
    public static final int training_table_28_lvl_18 = 136018;
    public static final int training_table_28_lvl_19 = 136019;
    public static final int training_table_28_lvl_20 = 136020;
    public static final int training_table_28_lvl_21 = 136021;
    public static final int training_table_28_lvl_22 = 136022;
    public static final int training_table_28_lvl_23 = 136023;
    public static final int training_table_28_lvl_24 = 136024;
    public static final int training_table_28_lvl_25 = 136025;
    public static final int training_table_28_lvl_26 = 136026;
    public static final int training_table_28_lvl_27 = 136027;
    public static final int training_table_28_lvl_28 = 136028;
    public static final int training_table_28_lvl_29 = 136029;
    public static final int training_table_28_lvl_30 = 136030;

    // training_table_29
    public static final int training_table_29_lvl_1 = 137001;
    /**
     * Table 29 maps to block 137 (108 + 29).
     */
    public static final int training_table_29_lvl_2 = 137002;
    public static final int training_table_29_lvl_3 = 137003;
    public static final int training_table_29_lvl_4 = 137004;
    public static final int training_table_29_lvl_5 = 137005;
    public static final int training_table_29_lvl_6 = 137006;
    public static final int training_table_29_lvl_7 = 137007;
    public static final int training_table_29_lvl_8 = 137008;
    public static final int training_table_29_lvl_9 = 137009;
    public static final int training_table_29_lvl_10 = 137010;
    public static final int training_table_29_lvl_11 = 137011;
    public static final int training_table_29_lvl_12 = 137012;
    public static final int training_table_29_lvl_13 = 137013;
    public static final int training_table_29_lvl_14 = 137014;
    public static final int training_table_29_lvl_15 = 137015;
    public static final int training_table_29_lvl_16 = 137016;
    public static final int training_table_29_lvl_17 = 137017;
    public static final int training_table_29_lvl_18 = 137018;
    public static final int training_table_29_lvl_19 = 137019;
    public static final int training_table_29_lvl_20 = 137020;
    public static final int training_table_29_lvl_21 = 137021;
    public static final int training_table_29_lvl_22 = 137022;
    public static final int training_table_29_lvl_23 = 137023;
    public static final int training_table_29_lvl_24 = 137024;
    public static final int training_table_29_lvl_25 = 137025;
    public static final int training_table_29_lvl_26 = 137026;
    public static final int training_table_29_lvl_27 = 137027;
    public static final int training_table_29_lvl_28 = 137028;
    public static final int training_table_29_lvl_29 = 137029;
    public static final int training_table_29_lvl_30 = 137030;

    // training_table_30
    public static final int training_table_30_lvl_1 = 138001;
    /**
     * Table 30 maps to block 138 (108 + 30), the highest block in the class.
     */
    public static final int training_table_30_lvl_2 = 138002;
    public static final int training_table_30_lvl_3 = 138003;
    public static final int training_table_30_lvl_4 = 138004;
    public static final int training_table_30_lvl_5 = 138005;
    public static final int training_table_30_lvl_6 = 138006;
    public static final int training_table_30_lvl_7 = 138007;
    public static final int training_table_30_lvl_8 = 138008;
    public static final int training_table_30_lvl_9 = 138009;
    public static final int training_table_30_lvl_10 = 138010;
    public static final int training_table_30_lvl_11 = 138011;
    public static final int training_table_30_lvl_12 = 138012;
    public static final int training_table_30_lvl_13 = 138013;
    public static final int training_table_30_lvl_14 = 138014;
    public static final int training_table_30_lvl_15 = 138015;
    public static final int training_table_30_lvl_16 = 138016;
    public static final int training_table_30_lvl_17 = 138017;
    public static final int training_table_30_lvl_18 = 138018;
    public static final int training_table_30_lvl_19 = 138019;
    public static final int training_table_30_lvl_20 = 138020;
    public static final int training_table_30_lvl_21 = 138021;
    public static final int training_table_30_lvl_22 = 138022;
    public static final int training_table_30_lvl_23 = 138023;
    public static final int training_table_30_lvl_24 = 138024;
    public static final int training_table_30_lvl_25 = 138025;
    public static final int training_table_30_lvl_26 = 138026;
    public static final int training_table_30_lvl_27 = 138027;
    public static final int training_table_30_lvl_28 = 138028;
    public static final int training_table_30_lvl_29 = 138029;
    /**
     * 138030 is the highest training id, and all training ids lie between 101001 and 138030. Every
     * other int in this class is 2500 or less, so a training id can never equal a game id,
     * challenge id, threshold or cost by value.
     */
    public static final int training_table_30_lvl_30 = 138030;

    // no. of games
    public static final int noOfGames  = 21;
    /**
     * noOfGames just above equals gid_2048, the highest game id. The gc_ values cover only game
     * ids 15 to 20, and all six are 2500.
     */
    public static final int gc_Addition_Master = 2500;
    public static final int gc_Equal = 2500;
    public static final int gc_Fill_Blanks = 2500;
    public static final int gc_Missing_Signs = 2500;
    public static final int gc_Percentages = 2500;
    public static final int gc_Spot = 2500;
    /**
     * cid_Accuracy through cid_TF run from 1 to 10 with no gaps, matching this count of ten.
     */
    public static final int noOfChls  = 10;
    public static final int cid_Accuracy  = 1;
    public static final int cid_Speed  = 2;
    public static final int cid_Sign  = 3;
    public static final int cid_Streak  = 4;
    public static final int cid_Clear_Board  = 5;
    public static final int cid_Compare  = 6;
    /**
     * cid_Series is 7 while gid_Series is 8. Names shared between the game and challenge groups do
     * not share values, so the cid_ and gid_ forms cannot be swapped.
     */
    public static final int cid_Series  = 7;
    public static final int cid_TwistedBrain  = 8;
    /**
     * cid_Question is 9 and cid_TF is 10, while the game group uses 7 and 5 for the same names.
     */
    public static final int cid_Question  = 9;
    public static final int cid_TF  = 10;

    // Easy
    public static final int easy_1    = 20;
    /**
     * Each game group below has three values named _1, _2 and _3, and in every group each value is
     * larger than the one before it. Here the steps are 20, 40 and 70.
     */
    public static final int easy_2    = 40;
    public static final int easy_3    = 70;

    // Question
    public static final int q_1       = 25;
    /**
     * Doubles at each step: 25, 50, 100.
     */
    public static final int q_2       = 50;
    public static final int q_3       = 100;

    // Normal
    public static final int normal_1  = 30;
    /**
     * Steps by 30: 30, 60, 90.
     */
    public static final int normal_2  = 60;
    public static final int normal_3  = 90;

    // Expert
    public static final int expert_1  = 40;
    /**
     * Steps by 40: 40, 80, 120, so each value is the Normal value times 4/3.
     */
    public static final int expert_2  = 80;
    public static final int expert_3  = 120;

    // Brain Twister
    public static final int bt_1  = 100;
    /**
     * Doubles at each step: 100, 200, 400.
     */
    public static final int bt_2  = 200;
    public static final int bt_3  = 400;

    // True or False
    public static final int tf_1  = 30;
    /**
     * 30, 100, 200 is not a fixed step or ratio, unlike the groups on either side.
     */
    public static final int tf_2  = 100;
    public static final int tf_3  = 200;

    // Survival
    public static final int sur_1 = 25;
    /**
     * The same trio as Question: 25, 50, 100.
     */
    public static final int sur_2 = 50;
    public static final int sur_3 = 100;

    // OOO
    public static final int ooo_1 = 25;
    /**
     * Again 25, 50, 100.
     */
    public static final int ooo_2 = 50;
    public static final int ooo_3 = 100;

    // Make the Order
    public static final int mto_1 = 50;
    /**
     * Doubles at each step: 50, 100, 200.
     */
    public static final int mto_2 = 100;
    public static final int mto_3 = 200;

    // More or less
    public static final int mol_1 = 75;
    /**
     * 75, 150, 300, doubling, with the same values as the sor group below.
     */
    public static final int mol_2 = 150;
    public static final int mol_3 = 300;

    // Series
    public static final int ser_1 = 25;
    /**
     * 25, 50, 100, like Survival and OOO.
     */
    public static final int ser_2 = 50;
    public static final int ser_3 = 100;

    // sor
    public static final int sor_1 = 75;
    /**
     * Only the short name labels this group; its values repeat those of More or Less.
     */
    public static final int sor_2 = 150;
    public static final int sor_3 = 300;

    // Match Maker
    public static final int match_maker_1 = 150;
    /**
     * The largest trio among the thresholds: 150, 300, 600.
     */
    public static final int match_maker_2 = 300;
    public static final int match_maker_3 = 600;

    // Memory Order
    public static final int memory_1 = 50;
    /**
     * Steps of 25: 50, 75, 100, the same as Percentages below.
     */
    public static final int memory_2 = 75;
    public static final int memory_3 = 100;

    // Percentages
    public static final int per_1 = 50;
    /**
     * 50, 75, 100, matching Memory Order.
     */
    public static final int per_2 = 75;
    public static final int per_3 = 100;

    // Equal
    public static final int equal_1 = 50;
    /**
     * Doubles at each step: 50, 100, 200.
     */
    public static final int equal_2 = 100;
    public static final int equal_3 = 200;

    // Missing Signs
    public static final int sign_1 = 100;
    /**
     * Steps of 100: 100, 200, 300, shared with Spot Number and Addition Master.
     */
    public static final int sign_2 = 200;
    public static final int sign_3 = 300;

    // Spot Number
    public static final int spot_1 = 100;
    /**
     * 100, 200, 300, like Missing Signs.
     */
    public static final int spot_2 = 200;
    public static final int spot_3 = 300;

    // Addition Master
    public static final int am_1 = 100;
    /**
     * 100, 200, 300, like Spot Number.
     */
    public static final int am_2 = 200;
    public static final int am_3 = 300;

    // Fill Blanks
    public static final int fill_1 = 50;
    /**
     * 50, 100, 200, the same as Equal.
     */
    public static final int fill_2 = 100;
    public static final int fill_3 = 200;

    // 2048
    public static final int g2048_1 = 256;
    /**
     * Powers of two rather than round numbers: 256 is 2^8, 1024 is 2^10 and 2048 is 2^11.
     */
    public static final int g2048_2 = 1024;
    public static final int g2048_3 = 2048;

    /**
     * A single coin amount of 100, equal to the dearest play costs below.
     */
    public static final int daily_coins = 100;

    // Play costs
    public static final int Play_Cost_TF = 0;
    /**
     * Costs are in the same coin units as daily_coins. TF, easy, match and BT cost 0, and the rest
     * range from 25 to 100. The short name after Play_Cost_ does not always match the threshold
     * group names above, so match fields by meaning rather than by text.
     */
    public static final int Play_Cost_easy = 0;
    public static final int Play_Cost_match = 0;
    /**
     * 2048, addition master and spot share the highest cost, 100.
     */
    public static final int Play_Cost_2048 = 100;
    public static final int Play_Cost_BT = 0;
    /**
     * 25 is the lowest non-zero cost, shared by survival, question, equal and signs.
     */
    public static final int Play_Cost_survival = 25;
    public static final int Play_Cost_question = 25;
    public static final int Play_Cost_series = 50;
    public static final int Play_Cost_sor = 50;
    public static final int Play_Cost_addition_master = 100;
    public static final int Play_Cost_ooo = 50;
    public static final int Play_Cost_mol = 50;
    public static final int Play_Cost_normal = 50;
    public static final int Play_Cost_expert = 50;
    public static final int Play_Cost_arrange = 50;
    public static final int Play_Cost_percentages = 50;
    public static final int Play_Cost_memory = 50;
    public static final int Play_Cost_equal = 25;
    public static final int Play_Cost_signs = 25;
    public static final int Play_Cost_spot = 100;
    public static final int Play_Cost_blanks = 50;

    // Achievements
    public static final String Ach_well_wisher = "share_with_friends";
    /**
     * Any lookup by these keys must use exactly this text. Ach_Wealthy and Ach_Millionaire use a
     * hyphen where the other keys use underscores.
     */
    public static final String Ach_consistent_player = "2_games_20_days";
    public static final String Ach_Determined_Learner = "100_questions_per_day_30_days";
    public static final String Ach_Explorer = "try_every_game";
    public static final String Ach_stars_collector = "30_stars";
    public static final String Ach_Wealthy = "coins-100000";
    public static final String Ach_Millionaire = "coins-1000000";

    /**
     * Twenty Ach_master_ ints follow, each named after a game, with values from 150 up to this
     * one, 2500. None is named for 2048.
     */
    public static final int Ach_master_match = 2500;
    public static final int Ach_master_mol = 500;
    public static final int Ach_master_memory = 150;
    public static final int Ach_master_spot = 350;
    /**
     * normal, expert and easy share 150.
     */
    public static final int Ach_master_normal = 150;
    public static final int Ach_master_expert = 150;
    public static final int Ach_master_easy = 150;
    public static final int Ach_master_survival = 150;
    public static final int Ach_master_ooo = 150;
    public static final int Ach_master_arrange = 300;
    public static final int Ach_master_series = 150;
    /**
     * signs and addition_master share 400, second only to the 500 of mol and BT and the 2500 of
     * match.
     */
    public static final int Ach_master_signs = 400;
    public static final int Ach_master_TF = 300;
    public static final int Ach_master_question = 200;
    public static final int Ach_master_addition_master = 400;
    public static final int Ach_master_blanks = 250;
    public static final int Ach_master_percentages = 150;
    public static final int Ach_master_BT = 500;
    public static final int Ach_master_equal = 250;
    public static final int Ach_master_sor = 325;


    public static final int x1 = 26;
    public static final int x2 = 65;
    public static final int x3 = 34;
    public static final int x4 = 87;
    public static final int x5 = 56;
    public static final int x6 = 77;

    // Task ids
    public static final int task_shareScore = 101;
    /**
     * Task ids run from 100 to 102, but they are declared in the order 101, 100, 102, so their
     * position says nothing about their value.
     */
    public static final int task_shareQuote = 100;
    public static final int task_shareLesson = 102;

    /**
     * Unlock costs are 100 for tables 2 to 10 and 250 for tables 11 to 30. They are declared in
     * the order 2, 10, 11 to 30, then 3 to 9, so reading top to bottom does not follow table
     * order.
     */
    public static final int multiTable2_cost = 100;
    public static final int multiTable10_cost = 100;
    /**
     * From table 11 up, every cost is 250.
     */
    public static final int multiTable11_cost = 250;
    public static final int multiTable12_cost = 250;
    public static final int multiTable13_cost = 250;
    public static final int multiTable14_cost = 250;
    public static final int multiTable15_cost = 250;
    public static final int multiTable16_cost = 250;
    public static final int multiTable17_cost = 250;
    public static final int multiTable18_cost = 250;
    public static final int multiTable19_cost = 250;
    public static final int multiTable20_cost = 250;
    public static final int multiTable21_cost = 250;
    public static final int multiTable22_cost = 250;
    public static final int multiTable23_cost = 250;
    public static final int multiTable24_cost = 250;
    public static final int multiTable25_cost = 250;
    public static final int multiTable26_cost = 250;
    public static final int multiTable27_cost = 250;
    public static final int multiTable28_cost = 250;
    public static final int multiTable29_cost = 250;
    public static final int multiTable30_cost = 250;
    /**
     * Tables 3 to 9 are declared after table 30, but each costs 100 like tables 2 and 10.
     */
    public static final int multiTable3_cost = 100;
    public static final int multiTable4_cost = 100;
    public static final int multiTable5_cost = 100;
    public static final int multiTable6_cost = 100;
    public static final int multiTable7_cost = 100;
    public static final int multiTable8_cost = 100;
    public static final int multiTable9_cost = 100;

    /**
     * Each table id equals its table number, 2 to 30. sub0_id to sub2_id take 31 to 33 and the
     * mulby ids take 34 to 39, so the values 2 to 39 are each used exactly once across the three
     * groups. These groups can share one id space without clashing.
     */
    public static final int multiTable2_id = 2;
    public static final int multiTable10_id = 10;
    public static final int multiTable11_id = 11;
    public static final int multiTable12_id = 12;
    public static final int multiTable13_id = 13;
    public static final int multiTable14_id = 14;
    public static final int multiTable15_id = 15;
    public static final int multiTable16_id = 16;
    public static final int multiTable17_id = 17;
    public static final int multiTable18_id = 18;
    public static final int multiTable19_id = 19;
    public static final int multiTable20_id = 20;
    public static final int multiTable21_id = 21;
    public static final int multiTable22_id = 22;
    public static final int multiTable23_id = 23;
    public static final int multiTable24_id = 24;
    public static final int multiTable25_id = 25;
    public static final int multiTable26_id = 26;
    public static final int multiTable27_id = 27;
    public static final int multiTable28_id = 28;
    public static final int multiTable29_id = 29;
    public static final int multiTable30_id = 30;
    /**
     * Tables 3 to 9 come last again, mirroring the cost list above.
     */
    public static final int multiTable3_id = 3;
    public static final int multiTable4_id = 4;
    public static final int multiTable5_id = 5;
    public static final int multiTable6_id = 6;
    public static final int multiTable7_id = 7;
    public static final int multiTable8_id = 8;
    public static final int multiTable9_id = 9;

    /**
     * The number in each title equals the _id value of the same table; for example, multiTable17
     * reads "Table of 17" and multiTable17_id is 17.
     */
    public static final String multiTable2 = "Table of 2";
    public static final String multiTable3 = "Table of 3";
    public static final String multiTable4 = "Table of 4";
    public static final String multiTable5 = "Table of 5";
    public static final String multiTable6 = "Table of 6";
    public static final String multiTable7 = "Table of 7";
    public static final String multiTable8 = "Table of 8";
    public static final String multiTable9 = "Table of 9";
    public static final String multiTable10 = "Table of 10";
    public static final String multiTable11 = "Table of 11";
    public static final String multiTable12 = "Table of 12";
    public static final String multiTable13 = "Table of 13";
    public static final String multiTable14 = "Table of 14";
    public static final String multiTable15 = "Table of 15";
    public static final String multiTable16 = "Table of 16";
    public static final String multiTable17 = "Table of 17";
    public static final String multiTable18 = "Table of 18";
    public static final String multiTable19 = "Table of 19";
    public static final String multiTable20 = "Table of 20";
    public static final String multiTable21 = "Table of 21";
    public static final String multiTable22 = "Table of 22";
    public static final String multiTable23 = "Table of 23";
    public static final String multiTable24 = "Table of 24";
    public static final String multiTable25 = "Table of 25";
    public static final String multiTable26 = "Table of 26";
    public static final String multiTable27 = "Table of 27";
    public static final String multiTable28 = "Table of 28";
    public static final String multiTable29 = "Table of 29";
    public static final String multiTable30 = "Table of 30";

    /**
     * Four modes numbered 1 to 4. Multi_tf below takes 0, so the five mode values 0 to 4 are
     * distinct.
     */
    public static final int Multi_classic = 1;
    public static final int Multi_question = 2;
    public static final int Multi_sign = 3;
    public static final int Multi_fillBlanks = 4;

    public static final int Multi_tf = 0;

    /**
     * The mulby ids are not ordered by factor: 5 is 34, 11 is 35, 9 is 36, 50 is 37, 25 is 38 and
     * 20 is 39. Look them up by name, not by arithmetic.
     */
    public static final int mulby9_id = 36;
    public static final int mulby11_id = 35;
    public static final int mulby25_id = 38;
    public static final int mulby20_id = 39;
    public static final int mulby50_id = 37;
    public static final int mulby5_id = 34;

    /**
     * All six multiply-by unlocks cost 300, more than any table or subtraction unlock.
     */
    public static final int mulBy9_cost = 300;
    public static final int mulBy11_cost = 300;
    public static final int mulBy25_cost = 300;
    public static final int mulBy20_cost = 300;
    public static final int mulBy50_cost = 300;
    public static final int mulBy5_cost = 300;

    /**
     * 31 to 33 continue directly after multiTable30_id (30).
     */
    public static final int sub0_id = 31;
    public static final int sub1_id = 32;
    public static final int sub2_id = 33;

    /**
     * sub0 costs 100 while sub1 and sub2 cost 250. The suffixes start at 0, like subList0 to
     * subList2 below.
     */
    public static final int sub0_cost = 100;
    public static final int sub1_cost = 250;
    public static final int sub2_cost = 250;

    /**
     * These are Strings "1" and "2", not ints. Comparisons must use String.equals: comparing with
     * the int 1 does not compile, and == compares references.
     */
    public static final String ads_pa = "1";
    public static final String ads_npa = "2";

    /**
     * Five ids, 1 to 5, and each has a matching _coins constant below set to 200.
     */
    public static final int likeFB_id = 1;
    public static final int rateUS_id = 2;
    public static final int wa_id = 3;
    public static final int gp_id = 4;
    public static final int twitter_id = 5;

    public static final int likeFB_coins = 200;
    public static final int rateUS_coins = 200;
    public static final int wa_coins = 200;
    public static final int gp_coins = 200;
    public static final int twitter_coins = 200;
    /**
     * At 500, rewarded_coins is the only reward here above 200.
     */
    public static final int rewarded_coins = 500;

    // Storage Permission Handling
    public static final int read_ext = 0;
    /**
     * A zero-based pair, 0 and 1, unlike the puzzle and pm modes below, which start at 1.
     */
    public static final int write_ext = 1;

    // Option for Puzzle Mode
    public static final int puzzle_mode_normal = 1;
    /**
     * Two puzzle modes, 1 and 2.
     */
    public static final int puzzle_mode_sequential = 2;

    // pm values
    public static final int mode_game = 1;
    /**
     * The same values as the puzzle modes above, but a different group, so the two must not be
     * mixed.
     */
    public static final int mode_lesson = 2;

    /**
     * An int flag set to 1.
     */
    public static final int ShowAds = 1;

    // Translations
    public static final String chk_txt = "Hindi";

    /**
     * chk_txt just above holds the same text as hindi, so comparing against either gives the same
     * result. Changing only one of them breaks that match.
     */
    public static final String hindi = "Hindi";
    /**
     * The language names are written in their own language ("Italiano", "Deutsch"), so any
     * comparison must use these exact spellings.
     */
    public static final String eng = "English";
    public static final String italian = "Italiano";
    public static final String german = "Deutsch";

    // about game
    public static final String about_a_srcy = "&#8226; It tests your speed and accuracy.<br /><br />" +
            "&#8226; Answer 30 sums correctly with speed and accuracy.<br/><br/>" +
            "&#8226; Wrong answer increases your time by 10 seconds and score by 10 points.<br/><br/>" +
            "&#8226; Finish within 5 minutes to score some points.<br/><br/>" +
            "&#8226; Lesser time you take & lesser your mistakes, more you score.<br/><br/>" +
            "&#8226; Level increases with right answers.<br/><br/>";

    public static final String about_a_tf = "&#8226; Check correctness of equation.<br /><br />" +
            "&#8226; Time decreases with number of questions.<br/><br/>" +
            "&#8226; Wrong answer = Game Over<br/><br/>" +
            "<b>Easy Mode:</b><br/><br/>" +
            "&#8226; Only +, -, \u00d7 and \u00f7.<br/>" +
            "&#8226; Difficulty level and points increases with number of questions.<br/><br/>" +
            "<b>Advanced Mode:</b><br/><br/>" +
            "&#8226; Higher difficulty level and more points<br/>";

    /**
     * Starts with "Easy Mode:" inside a bullet instead of a <b> heading. It uses single <br/>
     * breaks, where the texts above use double ones.
     */
    public static final String about_a_easy = "&#8226; Easy Mode: +, -, \u00d7 and \u00f7.<br/>" +
            "&#8226; It is a keypad based game.<br/>" +
            "&#8226; Initially, 100 seconds are given.<br/>" +
            "&#8226; 5 levels: answering 5 correct questions in a row increases level and points per answer, and gives some extra time.<br/>" +
            "&#8226; Wrong answer: -1 and decline in difficulty level.<br/>";

    /**
     * Same five bullets as the easy text; only the first bullet differs.
     */
    public static final String about_a_normal = "&#8226; Normal Mode: contains additional operations like squares, square roots etc and difficult questions.<br/>" +
            "&#8226; It is a keypad based game.<br/>" +
            "&#8226; Initially, 100 seconds are given.<br/>" +
            "&#8226; 5 levels: answering 5 correct questions in a row increases level and points per answer, and gives some extra time.<br/>" +
            "&#8226; Wrong answer: -1 and decline in difficulty level.<br/>";

    /**
     * Differs from the normal text in the first bullet and in the starting time, 180 seconds
     * instead of 100.
     */
    public static final String about_a_expert = "&#8226; Expert Mode: additional operations like percentages and questions are a bit more difficult than normal mode.<br/>" +
            "&#8226; It is a keypad based game.<br/>" +
            "&#8226; Initially, 180 seconds are given.<br/>" +
            "&#8226; 5 levels: answering 5 correct questions in a row increases level and points per answer, and gives some extra time.<br/>" +
            "&#8226; Wrong answer: -1 and decline in difficulty level.<br/>";

    /**
     * States the life rule in numbers: one extra life at the start and one more after every 5
     * questions without a mistake. After a wrong answer, the extra life takes 7 correct answers.
     */
    public static final String about_a_bt = "&#8226; This game tests your focus.<br />" +
            "&#8226; Remember the result of a series of operations.<br/>" +
            "&#8226; The game will progress faster as the number of questions increase.<br/>" +
            "&#8226; Initially, you have 1 extra life. That is, you can give one wrong answer.<br/>" +
            "&#8226; If you don't give any wrong answer, after every 5 question, you get 1 extra life.<br/>" +
            "&#8226; If you give wrong answer, your extra life comes after giving 7 correct answers.<br/>" +
            "&#8226; Maintain your focus throughout the game!!<br/><br/>";

    /**
     * Two sections, Easy and Hard, each under a <b> heading. Two Easy bullets share one source
     * line, with a <br/> between them.
     */
    public static final String about_a_survival = "&#8226; Solve each equation in a fixed time.<br /><br />" +
            "&#8226; Wrong answer = Game Over!!<br/><br/>" +
            "<b>Easy Mode:</b><br/><br/>" +
            "&#8226; +, -, \u00d7 and \u00f7.<br/>&#8226; Difficulty level and marks increases with number of questions.<br/><br/>" +
            "<b>Hard Mode:</b><br/><br/>" +
            "&#8226; Higher difficulty level and more points.<br/>";

    /**
     * Same layout as the survival text, plus a bullet giving 10 seconds per question.
     */
    public static final String about_a_question = "&#8226; Identify correct Question.<br /><br />" +
            "&#8226; Wrong answer = Game Over!!<br/><br/>" +
            "&#8226; Time = 10 seconds per question.<br/><br/>" +
            "<b>Easy Mode:</b><br/><br/>" +
            "&#8226; +, -, \u00d7 and \u00f7.<br/>&#8226; Difficulty level and marks increases with number of questions.<br/><br/>" +
            "<b>Hard Mode:</b><br/><br/>" +
            "&#8226; Higher difficulty level and more points.<br/>";


    /**
     * Gives an example inside a bullet: four even numbers and one odd, where the odd one is the
     * answer.
     */
    public static final String about_a_ooo = "&#8226; 5 numbers are given.<br/><br/>" +
            "&#8226; 4 are similar in some sense. For example 4 are even and 1 is odd.<br/><br/>" +
            "&#8226; Identify that 1 number, which is distinct from others.<br/><br/>" +
            "&#8226; Try to do maximum correct in 5 minutes.<br/><br/>" +
            "&#8226; Level increases with right answers.<br/><br/>" +
            "&#8226; If you exit before completion of game, your score halves.<br/><br/>";


    /**
     * Ends with four line breaks, more trailing space than the other texts.
     */
    public static final String about_memory_order = "&#8226; Remember numbers in increasing order.<br/><br/>" +
            "&#8226; Numbers appear for several moments and then they hide.<br/><br/>" +
            "&#8226; Touch them in increasing order. <br/><br/><br/><br/>";

    /**
     * Scoring is symmetric: +3 for a right answer and −3 for a wrong one.
     */
    public static final String about_a_series = "&#8226; Identify missing terms of series.<br /><br />" +
            "&#8226; Time = 5 minutes<br /><br />" +
            "&#8226; Right answer = +3 points<br/><br/>&#8226; Wrong answer = -3 points<br/><br/>" +
            "&#8226; Level increases with right answers.<br/><br/>";

    /**
     * Easy gives +1 per right click and −1 point plus −5 seconds per wrong click. Hard gives +3
     * and −6, with the same −5 seconds. Some source lines split mid-sentence, but the + joins them
     * into one string.
     */
    public static final String about_a_arrange = "&#8226; Arrange numbers in increasing/ascending order or decreasing/descending order.<br/><br/>" +
            "<b>Easy Mode:</b><br/><br/>" +
            "&#8226; Time =  30 seconds per question<br/>&#8226; Wrong click =  -1 points and -5 seconds" +
            "<br/>&#8226; Right click =  +1 point<br/><br/>" +
            "<b>Hard Mode:</b><br/><br/>" +
            "&#8226; Time = 45 seconds per question.<br/>&#8226; Wrong click = -6 points and -5 seconds" +
            "<br/>&#8226; Right click = +3 points<br/>&#8226; If expressions, like 12+20, are given, solve them and then arrange.<br/><br/>" +
            "&#8226; If you exit before completion of game, your score halves.<br/><br/>";

    /**
     * The opening sentence has no &#8226; bullet in front of it, unlike every line after it.
     */
    public static final String about_a_mol = "Tell, if current number is more or less than previous number. <br/><br/>" +
            "&#8226; Answer maximum correct answers in 2 minutes.<br/><br/>" +
            "<b>Easy Mode:</b><br/><br/>" +
            "&#8226; Only numbers are shown.<br/>&#8226; Right answer = +3<br/>&#8226; Wrong answer = -3<br/><br/>" +
            "<b>Advanced Mode:</b><br/><br/>" +
            "&#8226; Numbers and expressions are shown.<br/>&#8226; Right answer = +5<br/>&#8226; Wrong answer = -5<br/>";

    /**
     * Worked rule: finding 40 numbers earns 40 × 5 = 200 points and, at +10 seconds per 20 found,
     * 20 extra seconds.
     */
    public static final String about_spot_number = "&#8226; Spot 5 numbers in the given grid, as per given hint.<br/><br/>" +
            "&#8226; Time = 120 seconds.<br/><br/>" +
            "&#8226; +5 for each number found. And -5 for each wrong click.<br/><br/>" +
            "&#8226; +10 seconds for every 20 numbers found.<br/><br/>";

    /**
     * Two modes, each shown as a bullet with a bold name. The last line ends without a break.
     */
    public static final String about_addition_master = "&#8226; In this game, a number is given at the top of the grid.<br/><br/>" +
            "&#8226; You need to find one or more numbers from the grid, which results in given number.<br/><br/>" +
            "&#8226; The more numbers you use to form given number, the more reward you get.<br/><br/>" +
            "&#8226; <b>Classic</b><br/>" +
            "&#8226; Time = 120 seconds.<br/>&#8226; +10 seconds for every 5 questions solved.<br/><br/>" +
            "&#8226; <b>Survival</b><br/>" +
            "&#8226; 20 seconds per question.";

    /**
     * Three bullets, each followed by a double break.
     */
    public static final String about_equal = "&#8226; Two equations are given.<br/><br/>" +
            "&#8226; Identify if both are equal or not.<br/><br/>" +
            "&#8226; 10 seconds to solve each question.<br/><br/>";

    /**
     * The score is the seconds left on the question, out of the 10 seconds given.
     */
    public static final String about_missing_signs = "&#8226; Identify operator missing in equation.<br/><br/>" +
            "&#8226; Time = 10 seconds per question.<br/><br/>" +
            "&#8226; Score = Time remaining for solving question.<br/><br/>" +
            "&#8226; Wrong answer = Game Over!!<br/><br/>" +
            "&#8226; Difficulty increases with correct answers.<br/><br/>";

    /**
     * Each right pair is +5, and a wrong click ends the game with −10.
     */
    public static final String about_a_match = "&#8226; Match numbers by clicking them in pairs.<br/><br/>" +
            "&#8226; 12 seconds/grid.<br/><br/>" +
            "&#8226; wrong click = game over = -10 points.<br/><br/>" +
            "&#8226; Each right pair increase your score by 5 points.<br/><br/>" +
            "&#8226; You get time bonus for completing each grid fast.<br/><br/>" +
            "&#8226; If you exit before completion of game, your score halves.<br/><br/>";

    /**
     * A 3-minute limit, with the level rising after 5 correct answers in a row.
     */
    public static final String about_percent = "&#8226; Solve questions on percentages.<br/><br/>" +
            "&#8226; Try to solve maximum in 3 minutes.<br/><br/>" +
            "&#8226; 5 levels of questions.<br/><br/>" +
            "&#8226; Level increases after 5 correct answers in row.<br/><br/>";

    /**
     * 20 seconds per question, twice the 10 seconds in the missing signs text.
     */
    public static final String about_fill_blanks = "&#8226; Identify number missing in equation.<br/><br/>" +
            "&#8226; Time = 20 seconds per question.<br/><br/>" +
            "&#8226; Difficulty increases correct answers.<br/><br/>";



    /**
     * The challenge texts from here to about_accuracy share closing bullets about reward, time
     * bonus, rising difficulty and losing 2 rating points on failure, so changing that rule means
     * editing each of them. The example here reads 3 _ 2 = 5 and answers +.
     */
    public static final String about_sign = "&#8226; In this challenge, you need to identify the missing signs in the given equation.<br /><br />" +
            "e.g. 3 _ 2 = 5 <br /> The answer would be +, as 3 + 2 = 5<br /><br />" +
            "&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>" +
            "For Example: 20 correct in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * The example states that getting the 20th answer wrong after 19 correct ones resets the
     * streak to 0.
     */
    public static final String about_streak = "&#8226; In this challenge, you need to answer a number of sums, correctly, in a row.<br /><br />" +
            "e.g. 20 sums in a row means, if you answer 19 correct sum, and 20th question gets wrong, your streak will be back to 0.<br /><br />" +
            "&#8226; There will be a time limit to complete the challenge.<br/><br/>" +
            "For Example: 20 correct in a row, in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * The example asks for the maximum of 2, 4, 1, 5, which is 5.
     */
    public static final String about_comparison = "&#8226; In this challenge, you need to compare numbers or result of equations and answer more than or smaller than type of questions.<br /><br />" +
            "e.g. Maximum out of: 2, 4, 1, 5 <br /> The answer would be 5<br /><br />" +
            "&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>" +
            "For Example: 20 correct in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * Worked series example: 1, 3, X, 7, 9 steps by 2, so X = 3 + 2 = 5.
     */
    public static final String about_series = "&#8226; In this challenge, you need to find the missing number (X) in a given series.<br /><br />" +
            "e.g. Find X in 1, 3, X, 7, 9 <br /> As 1+2 is 3 and 7+2 is 9. so 3+2 would be 5, which is X.<br /><br />" +
            "&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>" +
            "For Example: 10 sums in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * The only challenge text with an extra limit after the rating bullet, at most 10 wrong
     * answers. It also ends without a trailing break.
     */
    public static final String about_true_false = "&#8226; In this challenge, you will be given an equation, and you need to decide whether L.H.S = R.H.S.<br /><br />" +
            "e.g. You are given 1+8=10 <br /> As this equation is incorrect answer would be false.<br /><br />" +
            "&#8226; To complete level you need to find particular number of questions correctly within a time limit.<br/><br/>" +
            "For Example: 30 sums in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.<br/><br/>" +
            "&#8226; No more than 10 wrong answers";

    /**
     * The example gives the answer 5 with options 1+4, 1-4, 1+6 and 1+8; the correct question is
     * 1+4.
     */
    public static final String about_question = "&#8226; In this challenge, you will be given an answer, and you need to choose correct question.<br /><br />" +
            "e.g. You are given 5, and options are: 1+4, 1-4, 1+6, 1+8<br /> So correct question would be 1+4.<br /><br />" +
            "&#8226; To complete level you need to find particular number of questions correctly within time.<br/><br/>" +
            "For Example: 20 sums in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * The example chain is 4 + 6 = 10, then 10 − 9 = 1, then 1 × 4 = 4, with each step applied to
     * the previous result.
     */
    public static final String about_twisted_brain = "&#8226; This challenge tests your focus.<br />" +
            "&#8226; Initially you are asked to take a number. e.g. Take 4<br/>" +
            "&#8226; Then one after the other a number of operations come which you need to do on the number or result of such operation.<br/><br/>" +
            "e.g. Take 4 -> + 6 i.e. 4 + 6 = 10<br/> -> - 9 i.e 10 - 9 = 1<br/> -> \u00d7 4 i.e. 1 \u00d7 4 = 4" +
            " and so on...<br/><br/>" +
            "&#8226; After trail of such operations end, keypad is shown where you need to enter final answer.<br/>" +
            "&#8226; You can skip rest of questions, if minimum no. of questions have been answered correctly.<br/>" +
            "&#8226; For each extra correct answer, you will be given bonus.<br/>" +
            "&#8226; The trail of operations and no. of questions to be answered increase with level.<br/>" +
            "&#8226; Key to complete this challenge is maintaining your focus throughout the game.<br/>" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * Describes an extra board beyond the required count that gives bonus points, and a limit on
     * wrong answers per board.
     */
    public static final String about_clear_board = "&#8226; In this challenge, you need to clear minimum number of boards.<br />" +
            "&#8226; To clear a board answer all sums on the board.<br />" +
            "&#8226; Answers of each sum need to be found in list of numbers at the bottom of the screen, by " +
            "scrolling left or right.<br />" +
            "&#8226; There will be a time limit to complete the challenge.<br/><br/>" +
            "For Example: 2 boards in 60 seconds => clear atleast 2 boards in 60 secs.<br/>" +
            "There will be an extra board, for scoring bonus points.<br/>" +
            "&#8226; After completion of challenge, you get reward + bonus earned on extra board.<br/>" +
            "&#8226; There will be a limit of wrong answers per board.<br/><br />" +
            "e.g. wrong limit: 1/board<br/><br/>" +
            "&#8226; Increasing level increases difficulty and number of questions on each board.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * Same closing bullets as the sign and comparison texts, but no worked example.
     */
    public static final String about_speed = "&#8226; This challenge tests your speed of calculation.<br />" +
            "&#8226; Different levels have different types of questions of different difficulty level.<br/>" +
            "&#8226; To complete level you need to answer particular number of questions correctly within a time.<br/><br/>" +
            "For Example: 20 correct in 60 seconds.<br/><br/>" +
            "&#8226; After completion of challenge, you get reward + time bonus (for saved time).<br/>" +
            "&#8226; Each wrong answer may or may not reduce time, depending on level being played.<br/>" +
            "&#8226; Increasing level increases difficulty.<br />" +
            "&#8226; Failed attempt reduces rating by 2.";

    /**
     * There is no time limit here, only a bonus time, and a wrong answer ends the game.
     */
    public static final String about_accuracy = "&#8226; This challenge tests your accuracy.<br />" +
            "&#8226; Wrong Answer = Game Over.<br/>" +
            "&#8226; There will be no time limit.<br/>" +
            "&#8226; But there will be a bonus time.<br/>" +
            "&#8226; If you complete challenge within that bonus time you will get time bonus.<br/>" +
            "&#8226; Each level asks questions of a particular type.<br/>" +
            "&#8226; Increasing level increases difficulty.<br/>" +
            "&#8226; Failed attempt reduces rating by 2.";

    // list of notes for root screen
    public static final String rootList0 = "Square root of perfect squares";
    /**
     * Note titles for each screen are suffixed with an index that starts at 0.
     */
    public static final String rootList1 = "Cube root of perfect cubes";

    // list of notes for sub screen
    public static final String subList0 = "Subtract from 100";
    /**
     * Indices 0 to 2 for the three subtraction titles.
     */
    public static final String subList1 = "Subtract from 1000";
    public static final String subList2 = "Subtract from 3-digit number";

    // list of notes for divide screen
    public static final String divList0 = "Divide By 5";
    /**
     * Eleven titles, divList0 to divList10, mixing whole divisors with fractional ones such as 0.5
     * and 0.25.
     */
    public static final String divList1 = "Divide By 10";
    public static final String divList2 = "Divide By 20";
    public static final String divList3 = "Divide By 25";
    public static final String divList4 = "Divide By 50";
    public static final String divList5 = "Divide By 2";
    public static final String divList6 = "Divide By 4";
    public static final String divList7 = "Divide By 0.5";
    public static final String divList8 = "Divide By 0.25";
    public static final String divList9 = "Divide By 0.2";
    public static final String divList10 = "Divide By 0.1";

    // list of notes for add screen
    public static final String addList0 = "Addition of 2-digit numbers";
    /**
     * Indices 0 to 2; the third title is for sums close to 100.
     */
    public static final String addList1 = "Addition of 3-digit numbers";
    public static final String addList2 = "Addition of numbers close to 100";

    // list of notes for sq screen
    public static final String sqList0 = "Square of number ending with 5";
    /**
     * Indices 0 to 3.
     */
    public static final String sqList1 = "Square of number close to 100";
    public static final String sqList2 = "Square of number close to 50";
    public static final String sqList3 = "Square of 2-digit number";

    // list of notes for mul screen
    public static final String mulList0 = "Multiply by 2";
    /**
     * The suffixes skip 3 to 5 (0, 1, 2, then 6 onward), so the suffix is not a dense index.
     */
    public static final String mulList1 = "Multiply by 5";
    public static final String mulList2 = "Multiply by 10";
    public static final String mulList6 = "Multiply by 3";
    public static final String mulList7 = "Multiply by 4";
    public static final String mulList8 = "Multiply by 9";
    public static final String mulList9 = "Multiply by 11";
    public static final String mulList10 = "Multiply by 99";

    /**
     * Continues from 11 after mulList10, up to 21.
     */
    public static final String mulList11 = "Multiply by 15";
    public static final String mulList12 = "Multiply by 6";
    public static final String mulList13 = "Multiply by 7";
    public static final String mulList14 = "Multiply by 8";
    public static final String mulList15 = "Multiply by 12";
    public static final String mulList16 = "Multiply no. between 12 and 19";
    public static final String mulList17 = "Multiply 2-digit numbers";
    public static final String mulList18 = "Multiply by 0.1";
    public static final String mulList19 = "Multiply by 0.2";
    public static final String mulList20 = "Multiply by 0.25";
    public static final String mulList21 = "Multiply by 0.5";

    /**
     * These three are named by factor rather than by index.
     */
    public static final String mulListby20 = "Multiply by 20";
    public static final String mulListby25 = "Multiply by 25";
    public static final String mulListby50 = "Multiply by 50";

    // list of notes for per screen
    public static final String perList0 = "10%";
    /**
     * Nineteen labels, perList0 to perList18, grouped in the source by size of percentage.
     */
    public static final String perList1 = "20%";
    public static final String perList2 = "25%";
    public static final String perList3 = "50%";
    public static final String perList4 = "1%";
    public static final String perList5 = "2%";
    public static final String perList6 = "2.5%";
    public static final String perList7 = "5%";
    public static final String perList8 = "15%";
    public static final String perList9 = "40%";
    public static final String perList10 = "90%";

    /**
     * Indices 11 to 14; these include values above 100%.
     */
    public static final String perList11 = "150%";
    public static final String perList12 = "200%";
    public static final String perList13 = "250%";
    public static final String perList14 = "75%";

    /**
     * Indices 15 to 18, all below 1%.
     */
    public static final String perList15 = "0.1%";
    public static final String perList16 = "0.5%";
    public static final String perList17 = "0.2%";
    public static final String perList18 = "0.25%";

    /**
     * Each key is a distinct string with a TM_ prefix, so values stored under different keys do
     * not overwrite each other.
     */
    public static final String game_id = "TM_GAME_ID_CHARTS";
    public static final String multi_time_pref = "TM_MULTI_TIME_PREFS";
    public static final String C_USER = "TM_CURRENT_USER";
    public static final String DBVER = "TM_DB_VER";
    /**
     * DBVER just above is the String key and DBVer is the int value 2. Java names are
     * case-sensitive, so these are two separate fields despite the similar spelling.
     */
    public static final int DBVer = 2;

    /**
     * Each *_id string below is the tail of the full link just before it, from "details?id="
     * onward. Changing an app's address means changing both.
     */
    public static final String TM_playstore_link = "https://play.google.com/store/apps/details?id=com.examplestudio.trickymaths";
    public static final String Crowdy_playstore_link = "https://play.google.com/store/apps/details?id=com.examplestudio.CrowdySpaceRacer";
    public static final String Crowdy_id = "details?id=com.examplestudio.CrowdySpaceRacer";
    /**
     * A shortened link kept next to the full one; nothing in this class checks that the two point
     * to the same place.
     */
    public static final String TM_playstore_link_short = "https://bit.ly/trickymaths";
    public static final String CalQwik_playstore_link = "https://play.google.com/store/apps/details?id=com.examplestudio.calqwikfreecalculator";
    public static final String CalQwik_id = "details?id=com.examplestudio.calqwikfreecalculator";

    // In-app product ids
    public static final String SKU_2000 = "coins_2000";
    /**
     * The number in each id matches the one in the constant name; for example, SKU_5000 is
     * "coins_5000".
     */
    public static final String SKU_5000 = "coins_5000";
    public static final String SKU_10000 = "coins_10000";
    public static final String SKU_20000 = "coins_20000";
    /**
     * The only product id without a number in it.
     */
    public static final String SKU_remove_ads = "remove_ads";

    // XORs every character with (no + 6); applying it twice gives back the input
    static String tStr(String str,int no) {
        // Declared without an access modifier, so only classes in this package can call it.
        // toCharArray returns a new array, so changing it in place leaves the caller's String as
        // it was. A null str throws NullPointerException, and an empty one skips the loop and
        // returns an empty string.
        char[] op = str.toCharArray();
        for (int i=0; i < op.length; i++) {
            // The key is the int no + 6, and the compound ^= narrows the result back to char, so
            // only the low 16 bits count. With no = 0 the key is 6: 'a' (97) becomes 97 ^ 6 = 103,
            // which is 'g', and 103 ^ 6 gives 97 back. With no = -6 the key is 0 and every
            // character stays the same.
            op[i] ^= (no + 6);
        }
        // Builds a new String from the changed array. Characters may land outside the printable
        // range, but a second call with the same no still restores the input, because a String
        // keeps each char exactly as given.
        return String.valueOf(op);
    }
}
