/*
 * Holds a fixed table of integer id arrays and named integer positions, with no methods and no
 * logic. Callers read one of the array fields and pick an element by position; the INDEX_
 * constants supply positions from 0 to 58, but the class itself never pairs any one of them with a
 * particular array, so the caller decides which array a position belongs to. Every field is
 * static, so all readers share one copy of each array. The last field takes its value from a
 * layout id in a generated resource class rather than from a literal.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor, Java still supplies a
 * public no-argument one, but an instance would carry no state because every member is static.
 */
public final class ResourceIds {
    /**
     * Holds 29 entries in ascending order, so valid positions run from 0 to 28. Worked example:
     * the first row holds positions 0 to 7 and the second row holds 8 to 15, so IDS_a[13] is the
     * sixth value of the second row, 2130968928. The final modifier fixes only the reference, not
     * the elements. A caller that writes IDS_a[0] changes it for every other reader in the same
     * class loader.
     */
    public static final int[] IDS_a = {2130968637, 2130968644, 2130968645, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797,
            2130968798, 2130968824, 2130968839, 2130968840, 2130968859, 2130968928, 2130968934, 2130968940,
            2130968941, 2130968944, 2130968959, 2130968972, 2130969075, 2130969123, 2130969150, 2130969157,
            2130969158, 2130969233, 2130969236, 2130969318, 2130969328};
    /**
     * Each INDEX_ field is a static final int set from a literal, which makes it a compile-time
     * constant. Java copies such values into the classes that use them when those classes are
     * compiled. If a number here changes, callers built earlier keep the old number until they are
     * recompiled.
     */
    public static final int INDEX_A0 = 13;
    public static final int INDEX_A2 = 9;
    public static final int INDEX_A4 = 17;
    public static final int INDEX_A5 = 29;
    public static final int INDEX_B0 = 14;
    public static final int INDEX_B4 = 18;
    public static final int INDEX_B5 = 30;
    public static final int INDEX_C0 = 15;
    /**
     * INDEX_C1, INDEX_C2 and INDEX_C3 are all 0, as are INDEX_D, INDEX_J4, INDEX_K2 and several
     * others. Equal constants cannot be told apart at run time. A switch that uses two of them as
     * case labels fails to compile because of duplicate labels.
     */
    public static final int INDEX_C1 = 0;
    public static final int INDEX_C2 = 0;
    public static final int INDEX_C3 = 0;
    public static final int INDEX_C4 = 19;
    public static final int INDEX_C5 = 31;
    public static final int INDEX_D = 0;
    public static final int INDEX_D0 = 16;
    public static final int INDEX_D1 = 1;
    public static final int INDEX_D2 = 1;
    public static final int INDEX_D4 = 20;
    public static final int INDEX_D5 = 32;
    public static final int INDEX_E = 1;
    public static final int INDEX_E0 = 17;
    public static final int INDEX_E1 = 2;
    public static final int INDEX_E2 = 2;
    public static final int INDEX_E3 = 0;
    public static final int INDEX_E4 = 21;
    public static final int INDEX_E5 = 33;
    public static final int INDEX_F = 2;
    public static final int INDEX_F0 = 18;
    public static final int INDEX_F2 = 3;
    public static final int INDEX_F4 = 22;
    public static final int INDEX_F5 = 34;
    public static final int INDEX_G = 3;
    public static final int INDEX_G0 = 19;
    public static final int INDEX_G2 = 4;
    public static final int INDEX_G4 = 23;
    public static final int INDEX_G5 = 35;
    public static final int INDEX_H = 4;
    public static final int INDEX_H0 = 20;
    public static final int INDEX_H2 = 8;
    public static final int INDEX_H3 = 0;
    public static final int INDEX_H4 = 24;
    public static final int INDEX_H5 = 36;
    public static final int INDEX_I = 5;
    public static final int INDEX_I0 = 21;
    public static final int INDEX_I2 = 9;
    public static final int INDEX_I3 = 1;
    /**
     * The letter series are not dense counts, so one constant cannot be derived from its neighbour
     * by adding one. INDEX_T5 is 48 and INDEX_U5 is 51, skipping 49 and 50. INDEX_W0 is 35 and
     * INDEX_X0 is 37. INDEX_T4 is 10, INDEX_U4 is 12 and INDEX_V4 is 14.
     */
    public static final int INDEX_I5 = 37;
    public static final int INDEX_J = 6;
    public static final int INDEX_J0 = 22;
    public static final int INDEX_J3 = 2;
    public static final int INDEX_J4 = 0;
    public static final int INDEX_J5 = 38;
    public static final int INDEX_K0 = 23;
    public static final int INDEX_K2 = 0;
    public static final int INDEX_K3 = 3;
    public static final int INDEX_K4 = 1;
    public static final int INDEX_K5 = 39;
    public static final int INDEX_L0 = 24;
    public static final int INDEX_L2 = 1;
    public static final int INDEX_L3 = 4;
    public static final int INDEX_L4 = 2;
    public static final int INDEX_L5 = 40;
    public static final int INDEX_M = 0;
    public static final int INDEX_M0 = 25;
    public static final int INDEX_M3 = 5;
    public static final int INDEX_M4 = 3;
    public static final int INDEX_M5 = 41;
    public static final int INDEX_N = 1;
    public static final int INDEX_N0 = 26;
    public static final int INDEX_N2 = 0;
    public static final int INDEX_N3 = 6;
    public static final int INDEX_N4 = 4;
    public static final int INDEX_N5 = 42;
    public static final int INDEX_O = 2;
    public static final int INDEX_O0 = 27;
    public static final int INDEX_O1 = 0;
    public static final int INDEX_O3 = 7;
    public static final int INDEX_O4 = 5;
    public static final int INDEX_O5 = 43;
    public static final int INDEX_P = 3;
    public static final int INDEX_P0 = 28;
    public static final int INDEX_P1 = 1;
    public static final int INDEX_P2 = 0;
    public static final int INDEX_P3 = 8;
    public static final int INDEX_P4 = 6;
    public static final int INDEX_P5 = 44;
    public static final int INDEX_Q = 4;
    public static final int INDEX_Q0 = 29;
    public static final int INDEX_Q1 = 2;
    public static final int INDEX_Q2 = 1;
    public static final int INDEX_Q3 = 9;
    public static final int INDEX_Q4 = 7;
    public static final int INDEX_Q5 = 45;
    public static final int INDEX_R = 5;
    public static final int INDEX_R0 = 30;
    public static final int INDEX_R1 = 3;
    public static final int INDEX_R4 = 8;
    public static final int INDEX_R5 = 46;
    public static final int INDEX_S = 6;
    public static final int INDEX_S0 = 31;
    public static final int INDEX_S1 = 4;
    public static final int INDEX_S2 = 0;
    public static final int INDEX_S4 = 9;
    public static final int INDEX_S5 = 47;
    public static final int INDEX_T = 7;
    public static final int INDEX_T0 = 32;
    public static final int INDEX_T1 = 5;
    public static final int INDEX_T2 = 1;
    public static final int INDEX_T4 = 10;
    public static final int INDEX_T5 = 48;
    public static final int INDEX_U = 8;
    public static final int INDEX_U0 = 33;
    public static final int INDEX_U1 = 6;
    public static final int INDEX_U3 = 0;
    public static final int INDEX_U4 = 12;
    public static final int INDEX_U5 = 51;
    public static final int INDEX_V = 9;
    public static final int INDEX_V0 = 34;
    public static final int INDEX_V1 = 7;
    public static final int INDEX_V2 = 0;
    public static final int INDEX_V3 = 1;
    public static final int INDEX_V4 = 14;
    public static final int INDEX_V5 = 52;
    public static final int INDEX_W = 10;
    public static final int INDEX_W0 = 35;
    public static final int INDEX_W1 = 8;
    public static final int INDEX_W2 = 1;
    public static final int INDEX_W3 = 2;
    public static final int INDEX_W5 = 53;
    public static final int INDEX_X = 11;
    public static final int INDEX_X0 = 37;
    public static final int INDEX_X1 = 9;
    public static final int INDEX_X2 = 2;
    public static final int INDEX_X3 = 3;
    public static final int INDEX_X4 = 0;
    public static final int INDEX_X5 = 54;
    public static final int INDEX_Y0 = 38;
    public static final int INDEX_Y1 = 10;
    public static final int INDEX_Y3 = 4;
    public static final int INDEX_Y4 = 1;
    public static final int INDEX_Y5 = 55;
    /**
     * The upper-case names end here and the values restart from 0. Names with the same suffix can
     * still differ by case: INDEX_A5 is 29 while INDEX_a5 is 3. Java treats them as distinct
     * identifiers, so using one in place of the other silently yields a different position.
     */
    public static final int INDEX_Z = 0;
    public static final int INDEX_Z0 = 39;
    public static final int INDEX_Z1 = 11;
    public static final int INDEX_Z3 = 5;
    public static final int INDEX_Z4 = 2;
    public static final int INDEX_Z5 = 56;
    public static final int INDEX_a0 = 1;
    public static final int INDEX_a2 = 12;
    public static final int INDEX_a4 = 6;
    public static final int INDEX_a5 = 3;
    public static final int INDEX_a6 = 57;
    public static final int INDEX_b0 = 2;
    public static final int INDEX_b1 = 0;
    public static final int INDEX_b2 = 13;
    public static final int INDEX_b4 = 7;
    public static final int INDEX_b5 = 4;
    public static final int INDEX_b6 = 58;
    public static final int INDEX_c0 = 3;
    public static final int INDEX_c1 = 1;
    public static final int INDEX_c2 = 14;
    public static final int INDEX_c3 = 0;
    public static final int INDEX_c5 = 5;
    public static final int INDEX_d0 = 4;
    public static final int INDEX_d1 = 2;
    public static final int INDEX_d2 = 15;
    public static final int INDEX_d3 = 1;
    public static final int INDEX_d5 = 6;
    public static final int INDEX_d6 = 0;
    public static final int INDEX_e0 = 5;
    public static final int INDEX_e1 = 3;
    public static final int INDEX_e2 = 18;
    public static final int INDEX_e3 = 2;
    public static final int INDEX_e5 = 7;
    public static final int INDEX_e6 = 1;
    public static final int INDEX_f0 = 6;
    public static final int INDEX_f1 = 4;
    public static final int INDEX_f2 = 19;
    public static final int INDEX_f3 = 3;
    public static final int INDEX_f5 = 8;
    public static final int INDEX_f6 = 2;
    public static final int INDEX_g0 = 7;
    public static final int INDEX_g1 = 5;
    public static final int INDEX_g3 = 4;
    public static final int INDEX_g5 = 9;
    public static final int INDEX_h0 = 8;
    public static final int INDEX_h1 = 6;
    public static final int INDEX_h3 = 5;
    public static final int INDEX_h5 = 10;
    public static final int INDEX_i0 = 9;
    public static final int INDEX_i2 = 1;
    public static final int INDEX_i3 = 6;
    public static final int INDEX_i5 = 11;
    public static final int INDEX_j2 = 2;
    public static final int INDEX_j3 = 7;
    public static final int INDEX_j4 = 0;
    public static final int INDEX_j5 = 12;
    public static final int INDEX_k2 = 3;
    public static final int INDEX_k3 = 8;
    public static final int INDEX_k4 = 1;
    public static final int INDEX_k5 = 13;
    public static final int INDEX_l = 0;
    public static final int INDEX_l0 = 3;
    public static final int INDEX_l2 = 4;
    public static final int INDEX_l3 = 9;
    public static final int INDEX_l4 = 2;
    public static final int INDEX_l5 = 14;
    public static final int INDEX_m = 1;
    public static final int INDEX_m2 = 5;
    public static final int INDEX_m3 = 10;
    public static final int INDEX_m4 = 3;
    public static final int INDEX_m5 = 15;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 0;
    public static final int INDEX_n2 = 6;
    public static final int INDEX_n3 = 11;
    public static final int INDEX_n4 = 4;
    public static final int INDEX_n5 = 16;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 1;
    public static final int INDEX_o2 = 7;
    public static final int INDEX_o3 = 12;
    public static final int INDEX_o4 = 5;
    public static final int INDEX_o5 = 17;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 2;
    public static final int INDEX_p2 = 8;
    public static final int INDEX_p3 = 13;
    public static final int INDEX_p4 = 6;
    public static final int INDEX_p5 = 18;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 3;
    public static final int INDEX_q3 = 14;
    public static final int INDEX_q4 = 7;
    public static final int INDEX_q5 = 19;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 4;
    public static final int INDEX_r1 = 0;
    public static final int INDEX_r2 = 0;
    public static final int INDEX_r3 = 15;
    public static final int INDEX_r4 = 8;
    public static final int INDEX_r5 = 20;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 5;
    public static final int INDEX_s1 = 1;
    public static final int INDEX_s2 = 1;
    public static final int INDEX_s3 = 16;
    public static final int INDEX_s4 = 9;
    public static final int INDEX_s5 = 21;
    public static final int INDEX_t0 = 6;
    public static final int INDEX_t2 = 2;
    public static final int INDEX_t3 = 17;
    public static final int INDEX_t4 = 10;
    public static final int INDEX_t5 = 22;
    public static final int INDEX_u0 = 7;
    public static final int INDEX_u2 = 3;
    public static final int INDEX_u3 = 18;
    public static final int INDEX_u4 = 11;
    public static final int INDEX_u5 = 23;
    public static final int INDEX_v = 0;
    public static final int INDEX_v0 = 8;
    public static final int INDEX_v1 = 0;
    public static final int INDEX_v2 = 4;
    public static final int INDEX_v3 = 19;
    public static final int INDEX_v4 = 12;
    public static final int INDEX_v5 = 24;
    public static final int INDEX_w = 1;
    public static final int INDEX_w0 = 9;
    public static final int INDEX_w2 = 5;
    public static final int INDEX_w3 = 20;
    public static final int INDEX_w4 = 13;
    public static final int INDEX_w5 = 25;
    public static final int INDEX_x0 = 10;
    public static final int INDEX_x1 = 0;
    public static final int INDEX_x2 = 6;
    public static final int INDEX_x4 = 14;
    public static final int INDEX_x5 = 26;
    public static final int INDEX_y0 = 11;
    public static final int INDEX_y1 = 1;
    public static final int INDEX_y2 = 7;
    public static final int INDEX_y4 = 15;
    public static final int INDEX_y5 = 27;
    public static final int INDEX_z0 = 12;
    public static final int INDEX_z2 = 8;
    public static final int INDEX_z4 = 16;
    public static final int INDEX_z5 = 28;
    /**
     * A single-element array, so 0 is its only valid position. Its value, 16842931, is also the
     * first entry of IDS_n1 and IDS_J1, each of which is a separate array object.
     */
    public static final int[] IDS_b = {16842931};
    /**
     * Its single value, 16843071, is also the first entry of IDS_k0.
     */
    public static final int[] IDS_c = {16843071};
    /**
     * Has length zero. A loop over it runs no times, and any indexed read, even at position 0,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_d = {};
    /**
     * Six ascending values. Five of them (2130968637, 2130968644, 2130968928, 2130969236 and
     * 2130969328) also appear in IDS_a, at positions 0, 1, 13, 26 and 28 there. 2130968757 does
     * not appear in IDS_a. The same value therefore sits at different positions in different
     * arrays.
     */
    public static final int[] IDS_e = {2130968637, 2130968644, 2130968757, 2130968928, 2130969236, 2130969328};
    public static final int[] IDS_f = {2130968881, 2130968960};
    /**
     * Ascending, with the one smaller value, 16842994, first, followed by seven values from
     * 2130968689 upward. A position counted in this array is meaningful only for this array.
     */
    public static final int[] IDS_g = {16842994, 2130968689, 2130968690, 2130969064, 2130969065, 2130969119, 2130969197, 2130969199};
    /**
     * Holds exactly the same six values, in the same order, as IDS_d4. Each array initializer
     * creates its own array object, so writing into one of the two leaves the other unchanged, and
     * an identity comparison between them is false.
     */
    public static final int[] IDS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_i = {16842960, 16843161};
    public static final int[] IDS_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_k = {16842964, 16843919, 16844096, 2130968859, 2130968882, 2130969055, 2130969056, 2130969227};
    /**
     * Four ascending values that skip 2130969223 between 2130969222 and 2130969224. The skipped
     * value appears in IDS_B2 instead. Because of the gap, the position of a value cannot be found
     * by subtracting the first entry.
     */
    public static final int[] IDS_t = {2130969221, 2130969222, 2130969224, 2130969225};
    public static final int[] IDS_u = {2130969053, 2130969054};
    public static final int[] IDS_x = {16843033, 2130969212, 2130969316, 2130969317};
    public static final int[] IDS_y = {16843074, 2130969313, 2130969314, 2130969315};
    public static final int[] IDS_z = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Has 21 entries at positions 0 to 20 and starts with 16842804, which also starts IDS_z,
     * IDS_m0, IDS_U2 and IDS_c6. Worked example: 2130968908 is at position 15 here, since the
     * first row holds 0 to 7 and the second 8 to 15. The same value is at position 12 in IDS_I4.
     */
    public static final int[] IDS_A = {16842804, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968844, 2130968845,
            2130968846, 2130968847, 2130968849, 2130968850, 2130968851, 2130968852, 2130968904, 2130968908,
            2130968918, 2130968991, 2130969058, 2130969273, 2130969300};
    /**
     * Holds 125 entries: 8 in the first row, fourteen full rows of 8, and 5 in the last row. Valid
     * positions are therefore 0 to 124. The run of values jumps from 2130968590 to 2130968592, and
     * 2130968591 appears in IDS_Z2 instead.
     */
    public static final int[] IDS_B = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968614, 2130968618, 2130968619, 2130968620, 2130968621, 2130968630, 2130968665, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968692, 2130968693, 2130968707, 2130968714,
            2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968776,
            2130968777, 2130968784, 2130968805, 2130968835, 2130968836, 2130968837, 2130968841, 2130968843,
            2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968940, 2130968955, 2130969060,
            2130969061, 2130969062, 2130969063, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969135, 2130969136, 2130969137, 2130969149,
            2130969151, 2130969162, 2130969164, 2130969165, 2130969166, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969209, 2130969210, 2130969243, 2130969284, 2130969286, 2130969287, 2130969288,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969297, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969345, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356};
    public static final int[] IDS_C = {2130968638, 2130968648, 2130968650, 2130968942, 2130969113, 2130969127, 2130969344};
    /**
     * Has nine entries. Its first two values, 2130968646 and 2130968859, are also the first two of
     * IDS_L, so positions 0 and 1 read the same numbers in both arrays. From position 2 on, the
     * two arrays differ.
     */
    public static final int[] IDS_K = {2130968646, 2130968859, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968935,
            2130969131};
    public static final int[] IDS_L = {2130968646, 2130968859, 2130968964, 2130968967, 2130968969, 2130968970, 2130968973, 2130968985,
            2130968986, 2130968987, 2130968990, 2130969117};
    public static final int[] IDS_Y = {16843840, 2130968646, 2130968656, 2130968657, 2130968658, 2130968659, 2130968661, 2130968662,
            2130968663, 2130969186, 2130969189};
    /**
     * A single-element array, so 0 is its only valid position.
     */
    public static final int[] IDS_j0 = {2130968622};
    public static final int[] IDS_k0 = {16843071, 16843072, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702, 2130968703,
            2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
    public static final int[] IDS_m0 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968710, 2130968711, 2130968713,
            2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723,
            2130968724, 2130968725, 2130968730, 2130968731, 2130968732, 2130968734, 2130968750, 2130968751,
            2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968871, 2130968933, 2130968945,
            2130968949, 2130969169, 2130969186, 2130969189, 2130969195, 2130969298, 2130969302};
    /**
     * Seven ascending values. Its last entry, 2130969201, is also the last entry of the
     * two-element IDS_g2, at position 6 here and position 1 there.
     */
    public static final int[] IDS_a1 = {2130968709, 2130968726, 2130968727, 2130968728, 2130969181, 2130969200, 2130969201};
    public static final int[] IDS_i1 = {2130968760, 2130968761, 2130968804, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887,
            2130968888, 2130968889, 2130969171, 2130969173, 2130969228, 2130969318, 2130969319, 2130969329};
    public static final int[] IDS_j1 = {2130968998, 2130968999};
    public static final int[] IDS_k1 = {16843173, 16843551, 2130968623};
    public static final int[] IDS_l1 = {16843015, 2130968687, 2130968694, 2130968695};
    public static final int[] IDS_m1 = {2130968988, 2130969226};
    public static final int[] IDS_n1 = {16842931, 2130968995, 2130968996, 2130968997, 2130969041, 2130969050, 2130969051};
    public static final int[] IDS_o1 = {2130968628, 2130968629, 2130968651, 2130968762, 2130968848, 2130968922, 2130969208, 2130969305};
    public static final int[] IDS_p1 = {2130968859, 2130968890, 2130968933, 2130969195, 2130969198};
    public static final int[] IDS_q1 = {2130968654, 2130968655};
    public static final int[] IDS_t1 = {2130968646, 2130968647, 2130968664, 2130968859, 2130968871, 2130968897, 2130968898, 2130968933,
            2130968943, 2130969114, 2130969156, 2130969169, 2130969186, 2130969189, 2130969195, 2130969342};
    /**
     * Its single value equals the first entry of IDS_q1, so reading IDS_u1[0] and IDS_q1[0] gives
     * the same number. Only IDS_q1 has a position 1.
     */
    public static final int[] IDS_u1 = {2130968654};
    public static final int[] IDS_w1 = {2130968981, 2130969059};
    public static final int[] IDS_z1 = {2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916};
    public static final int[] IDS_A1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968907, 2130968917, 2130968918, 2130968919,
            2130969340};
    public static final int[] IDS_B1 = {16843017, 16843264, 2130968921};
    public static final int[] IDS_F1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] IDS_G1 = {16843173, 16844052};
    /**
     * Its single value, 2130969131, is the last entry of IDS_K, at position 8 there and position 0
     * here.
     */
    public static final int[] IDS_H1 = {2130969131};
    public static final int[] IDS_I1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968840, 2130968842, 2130969116, 2130969194};
    public static final int[] IDS_J1 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_K1 = {16843436, 16843437};
    public static final int[] IDS_L1 = {2130968639, 2130968640, 2130968641, 2130968642};
    public static final int[] IDS_M1 = {2130969091, 2130969092, 2130969093, 2130969094, 2130969095};
    public static final int[] IDS_N1 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968646, 2130968647, 2130968812, 2130968859,
            2130968944, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130969169, 2130969186,
            2130969189, 2130969229, 2130969230};
    public static final int[] IDS_g2 = {2130968708, 2130969201};
    /**
     * Nine ascending entries. Its last entry, 2130969359, is still below Integer.MAX_VALUE
     * (2147483647), so the literal compiles as an int. A literal above that bound in any of these
     * initializers would be a compile error rather than a wrapped value.
     */
    public static final int[] IDS_h2 = {16843277, 2130968827, 2130968828, 2130968829, 2130968830, 2130969163, 2130969357, 2130969358,
            2130969359};
    public static final int[] IDS_q2 = {16843191, 16843192, 16843193, 16843194, 2130968965, 2130968974, 2130968975, 2130968982,
            2130968983, 2130968987};
    public static final int[] IDS_B2 = {16843237, 2130968700, 2130968710, 2130968712, 2130969169, 2130969186, 2130969189, 2130969223,
            2130969229, 2130969230};
    public static final int[] IDS_J2 = {2130968694, 2130969343};
    /**
     * Holds the same single value as IDS_g4, and that value is also the last entry of IDS_J2. The
     * three are separate array objects.
     */
    public static final int[] IDS_M2 = {2130969343};
    /**
     * This two-value pair also appears consecutively inside IDS_Y, IDS_m0, IDS_t1, IDS_N1, IDS_B2
     * and IDS_W4, each time at a different position.
     */
    public static final int[] IDS_O2 = {2130969186, 2130969189};
    /**
     * Holds the same two values as the last two entries of IDS_U2. IDS_U2 has one extra value in
     * front, so each shared value sits one position later there. For example, 2130969058 is at
     * position 1 here and at position 2 in IDS_U2.
     */
    public static final int[] IDS_R2 = {16844159, 2130969058};
    public static final int[] IDS_U2 = {16842804, 16844159, 2130969058};
    /**
     * Its first five values also occur in IDS_Z2, but its last value, 16843232, does not. IDS_Z2
     * goes from 16843231 straight to 16843233, so the two arrays cannot be treated as prefix and
     * extension of each other.
     */
    public static final int[] IDS_Y2 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_Z2 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968609, 2130968611, 2130968624, 2130968792,
            2130968950, 2130968951, 2130969128, 2130969193, 2130969334};
    public static final int[] IDS_a3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969155, 2130969231};
    public static final int[] IDS_b3 = {16842964, 16842973, 16843039, 2130968859, 2130968927, 2130968964, 2130968966, 2130968968,
            2130968969, 2130968970, 2130968971, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968984, 2130968987, 2130969117};
    public static final int[] IDS_x3 = {16843126, 16843465, 2130969129};
    public static final int[] IDS_y3 = {2130969220};
    public static final int[] IDS_z3 = {2130969130, 2130969134};
    public static final int[] IDS_A3 = {16842948, 16842987, 16842993, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903,
            2130968994, 2130969168, 2130969207, 2130969213};
    public static final int[] IDS_B3 = {2130968961};
    public static final int[] IDS_D3 = {2130968660};
    public static final int[] IDS_F3 = {16842970, 16843039, 16843296, 16843364, 2130968750, 2130968788, 2130968832, 2130968923,
            2130968952, 2130968993, 2130969159, 2130969160, 2130969174, 2130969175, 2130969232, 2130969240,
            2130969346};
    public static final int[] IDS_G3 = {2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968813, 2130968814, 2130968815,
            2130968816, 2130968817};
    public static final int[] IDS_R3 = {16842788, 16843078, 16843486, 16843487, 2130968612, 2130968613, 2130968906, 2130968925,
            2130968926, 2130968957, 2130968958, 2130968989, 2130969306, 2130969307, 2130969308, 2130969312,
            2130969336};
    public static final int[] IDS_S3 = {2130969203, 2130969204, 2130969205};
    public static final int[] IDS_T3 = {16843039, 2130968610, 2130968625, 2130968643, 2130968646, 2130968647, 2130968859, 2130969111};
    public static final int[] IDS_c4 = {16842930, 16843126, 16843131, 16843362, 2130969150};
    /**
     * Identical in length, order and values to IDS_h, but it is its own array object, as the IDS_h
     * comment explains.
     */
    public static final int[] IDS_d4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_e4 = {16843161};
    public static final int[] IDS_f4 = {16843044, 16843045, 16843074, 2130969196, 2130969211, 2130969241, 2130969242, 2130969244,
            2130969309, 2130969310, 2130969311, 2130969335, 2130969337, 2130969338};
    /**
     * Single-element array, 0 is its only valid position; see IDS_M2 for the arrays that share its
     * value.
     */
    public static final int[] IDS_g4 = {2130969343};
    public static final int[] IDS_h4 = {16842754, 16842994, 16843087};
    /**
     * Has 25 ascending entries: three rows of 8 and one final entry. It skips 2130969257 and
     * 2130969268. Worked example: the last value, 2130969271, minus the first, 2130969245, is 26,
     * yet that value sits at position 24. Positions must be counted, not computed from
     * differences.
     */
    public static final int[] IDS_i4 = {2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270,
            2130969271};
    /**
     * Has sixteen entries, so its last four are at positions 12 to 15. Each of those four values
     * also appears in IDS_A, but not next to each other: IDS_A places 2130968991 and 2130969058
     * between them.
     */
    public static final int[] IDS_I4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968908, 2130968918, 2130969273, 2130969300};
    /**
     * The longest run of consecutive values here is 2130968670 to 2130968680. It also contains the
     * pair held by IDS_O2, as consecutive entries near the end.
     */
    public static final int[] IDS_W4 = {16842766, 16842906, 16843088, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968818, 2130968819,
            2130968820, 2130968821, 2130968822, 2130968823, 2130968863, 2130968864, 2130968865, 2130968866,
            2130968867, 2130968868, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878,
            2130968879, 2130968929, 2130968930, 2130968931, 2130968932, 2130968936, 2130968937, 2130968938,
            2130968939, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969152, 2130969153,
            2130969154, 2130969186, 2130969189, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969237, 2130969238, 2130969239};
    /**
     * Starts with 16842804, like IDS_A, IDS_z, IDS_m0 and IDS_U2. It is followed by two
     * consecutive values, 2130968869 and 2130968870.
     */
    public static final int[] IDS_c6 = {16842804, 2130968869, 2130968870};
    /**
     * Shares the six consecutive values 2130968793 to 2130968798 with IDS_a, but at positions 5 to
     * 10 here and 3 to 8 there. Worked example: the first row holds positions 0 to 7, so
     * 2130968798 is the first value of the second row, position 10.
     */
    public static final int[] IDS_g6 = {16842927, 16843072, 2130968688, 2130968758, 2130968759, 2130968793, 2130968794, 2130968795,
            2130968796, 2130968797, 2130968798, 2130969075, 2130969076, 2130969112, 2130969117, 2130969121,
            2130969122, 2130969150, 2130969233, 2130969234, 2130969235, 2130969318, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327};
    public static final int[] IDS_h6 = {16842752, 16842970, 2130969132, 2130969133, 2130969303};
    public static final int[] IDS_i6 = {16842964, 2130968646, 2130968647};
    public static final int[] IDS_j6 = {16842948};
    /**
     * Three ascending values. The first, 16842960, is also the first entry of IDS_i and appears in
     * IDS_Y2 and IDS_Z2. Valid positions here are only 0, 1 and 2.
     */
    public static final int[] IDS_k6 = {16842960, 16842994, 16842995};

    // Layout of the liturgy calendar's video-or-premium dialog.
    public static final int adsPremiumDialog = com.drasavel.R.layout.dialog_ads_premium;
}
