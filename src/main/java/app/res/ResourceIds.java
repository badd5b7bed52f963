/*
 * Holds fixed integer tables and has no methods: 333 named int constants whose values run from 0
 * to 66, and 140 named int arrays that are filled once in the static block at the end. Every
 * constant is a compile-time constant, so javac copies its value into each class that reads it,
 * and reading one does not start this class's initialization. The arrays are different: they are
 * assigned only in the static block, which runs once when the class is first initialized. A
 * constant used as a position into one of these arrays is valid only while it is smaller than that
 * array's length.
 */
package app.res;

// Attribute indices and attribute id arrays used when reading styled attributes.
public final class ResourceIds {
    /**
     * This is a compile-time constant, so code compiled against it holds the literal 0 in its own
     * bytecode. Changing the value here has no effect on those callers until they are recompiled
     * as well.
     */
    public static final int index_1 = 0;
    /**
     * Used as a position, 8 needs an array with at least 9 entries. For example, styleable_7 and
     * styleable_11 each have exactly 8 entries, at positions 0 to 7, so reading position 8 from
     * them throws ArrayIndexOutOfBoundsException. styleable_18, which has 22 entries, accepts it.
     */
    public static final int index_2 = 8;
    public static final int index_3 = 12;
    /**
     * 47 is among the largest values here, so it fits only long arrays. styleable_19 has 127
     * entries and accepts it. styleable_29 has 42 entries, ending at position 41, so reading
     * position 47 from it would throw.
     */
    public static final int index_4 = 47;
    /**
     * This repeats the value of index_1. Many constants in this class share a value, so an equal
     * value does not mean two constants belong to the same array. Each constant has to be checked
     * against the array it is actually used with.
     */
    public static final int index_5 = 0;
    public static final int index_6 = 1;
    public static final int index_7 = 9;
    public static final int index_8 = 14;
    /**
     * Used as a position, 48 requires at least 49 entries. Of the arrays below, styleable_19 (127
     * entries) and styleable_130 (67 entries) are long enough. styleable_101 (35 entries) is not.
     */
    public static final int index_9 = 48;
    public static final int index_10 = 1;
    public static final int index_11 = 0;
    public static final int index_12 = 2;
    /**
     * 49 is valid for styleable_130, whose 67 entries run from position 0 to 66. It is past the
     * end of styleable_29, which has 42 entries.
     */
    public static final int index_13 = 49;
    public static final int index_14 = 0;
    public static final int index_15 = 2;
    public static final int index_16 = 1;
    public static final int index_17 = 0;
    public static final int index_18 = 50;
    public static final int index_19 = 1;
    public static final int index_20 = 2;
    public static final int index_21 = 1;
    public static final int index_22 = 51;
    public static final int index_23 = 0;
    public static final int index_24 = 2;
    public static final int index_25 = 0;
    public static final int index_26 = 2;
    public static final int index_27 = 0;
    public static final int index_28 = 52;
    public static final int index_29 = 1;
    public static final int index_30 = 3;
    public static final int index_31 = 1;
    public static final int index_32 = 3;
    public static final int index_33 = 1;
    public static final int index_34 = 53;
    public static final int index_35 = 2;
    public static final int index_36 = 4;
    public static final int index_37 = 2;
    public static final int index_38 = 4;
    public static final int index_39 = 2;
    public static final int index_40 = 54;
    public static final int index_41 = 3;
    public static final int index_42 = 5;
    public static final int index_43 = 3;
    public static final int index_44 = 6;
    public static final int index_45 = 3;
    public static final int index_46 = 55;
    public static final int index_47 = 4;
    public static final int index_48 = 6;
    public static final int index_49 = 4;
    public static final int index_50 = 7;
    public static final int index_51 = 4;
    public static final int index_52 = 56;
    public static final int index_53 = 5;
    public static final int index_54 = 7;
    public static final int index_55 = 5;
    public static final int index_56 = 8;
    public static final int index_57 = 0;
    public static final int index_58 = 5;
    /**
     * Used as a position, 59 requires at least 60 entries. styleable_130 has 67, so 59 names its
     * sixtieth entry. styleable_132 has 30 entries and would throw for this value.
     */
    public static final int index_59 = 59;
    public static final int index_60 = 6;
    public static final int index_61 = 8;
    public static final int index_62 = 6;
    public static final int index_63 = 9;
    public static final int index_64 = 1;
    public static final int index_65 = 6;
    public static final int index_66 = 60;
    public static final int index_67 = 7;
    public static final int index_68 = 9;
    public static final int index_69 = 7;
    public static final int index_70 = 2;
    public static final int index_71 = 7;
    public static final int index_72 = 61;
    public static final int index_73 = 8;
    public static final int index_74 = 10;
    public static final int index_75 = 8;
    public static final int index_76 = 0;
    public static final int index_77 = 8;
    public static final int index_78 = 62;
    public static final int index_79 = 9;
    public static final int index_80 = 11;
    public static final int index_81 = 9;
    public static final int index_82 = 1;
    public static final int index_83 = 0;
    public static final int index_84 = 9;
    public static final int index_85 = 63;
    public static final int index_86 = 10;
    public static final int index_87 = 12;
    public static final int index_88 = 10;
    public static final int index_89 = 2;
    public static final int index_90 = 1;
    public static final int index_91 = 10;
    public static final int index_92 = 64;
    public static final int index_93 = 11;
    public static final int index_94 = 13;
    public static final int index_95 = 11;
    public static final int index_96 = 3;
    public static final int index_97 = 2;
    public static final int index_98 = 11;
    public static final int index_99 = 65;
    public static final int index_100 = 14;
    public static final int index_101 = 12;
    public static final int index_102 = 4;
    public static final int index_103 = 3;
    public static final int index_104 = 12;
    /**
     * 66 is the largest value among all the constants. In styleable_130, which has exactly 67
     * entries, it is the last valid position. Removing any entry from that array would put 66 out
     * of range, and appending entries leaves it valid.
     */
    public static final int index_105 = 66;
    public static final int index_106 = 1;
    public static final int index_107 = 15;
    public static final int index_108 = 13;
    public static final int index_109 = 5;
    public static final int index_110 = 4;
    public static final int index_111 = 13;
    public static final int index_112 = 2;
    public static final int index_113 = 16;
    public static final int index_114 = 14;
    public static final int index_115 = 6;
    public static final int index_116 = 5;
    public static final int index_117 = 14;
    /**
     * 0 is a valid position for every array here except the two empty ones, styleable_4 and
     * styleable_14. Each of the other 138 arrays has at least one entry.
     */
    public static final int index_118 = 0;
    public static final int index_119 = 3;
    public static final int index_120 = 17;
    public static final int index_121 = 15;
    public static final int index_122 = 7;
    public static final int index_123 = 6;
    public static final int index_124 = 15;
    /**
     * 1 needs at least two entries. It is out of range for the single-entry arrays, such as
     * styleable_2, styleable_3, styleable_25, styleable_46 and styleable_50. With any of them it
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int index_125 = 1;
    public static final int index_126 = 4;
    public static final int index_127 = 18;
    public static final int index_128 = 16;
    public static final int index_129 = 8;
    public static final int index_130 = 0;
    public static final int index_131 = 7;
    public static final int index_132 = 16;
    public static final int index_133 = 2;
    public static final int index_134 = 5;
    public static final int index_135 = 19;
    public static final int index_136 = 17;
    public static final int index_137 = 9;
    public static final int index_138 = 8;
    public static final int index_139 = 17;
    public static final int index_140 = 6;
    public static final int index_141 = 20;
    public static final int index_142 = 18;
    public static final int index_143 = 9;
    public static final int index_144 = 18;
    public static final int index_145 = 7;
    public static final int index_146 = 21;
    public static final int index_147 = 19;
    public static final int index_148 = 0;
    public static final int index_149 = 10;
    public static final int index_150 = 19;
    public static final int index_151 = 8;
    public static final int index_152 = 22;
    public static final int index_153 = 20;
    public static final int index_154 = 1;
    public static final int index_155 = 0;
    public static final int index_156 = 11;
    public static final int index_157 = 20;
    public static final int index_158 = 23;
    public static final int index_159 = 21;
    public static final int index_160 = 2;
    public static final int index_161 = 1;
    public static final int index_162 = 12;
    public static final int index_163 = 21;
    public static final int index_164 = 24;
    public static final int index_165 = 22;
    public static final int index_166 = 3;
    public static final int index_167 = 2;
    public static final int index_168 = 0;
    public static final int index_169 = 13;
    public static final int index_170 = 22;
    public static final int index_171 = 25;
    public static final int index_172 = 23;
    public static final int index_173 = 4;
    public static final int index_174 = 3;
    public static final int index_175 = 14;
    public static final int index_176 = 23;
    public static final int index_177 = 0;
    public static final int index_178 = 26;
    public static final int index_179 = 5;
    public static final int index_180 = 4;
    public static final int index_181 = 15;
    public static final int index_182 = 24;
    public static final int index_183 = 1;
    public static final int index_184 = 27;
    /**
     * Because these are constant variables, they can serve as case labels in a switch statement.
     * The compiler also rejects any attempt to assign to them after declaration.
     */
    public static final int index_185 = 0;
    public static final int index_186 = 6;
    public static final int index_187 = 0;
    public static final int index_188 = 16;
    public static final int index_189 = 25;
    public static final int index_190 = 2;
    public static final int index_191 = 28;
    public static final int index_192 = 1;
    public static final int index_193 = 0;
    public static final int index_194 = 7;
    public static final int index_195 = 1;
    public static final int index_196 = 17;
    public static final int index_197 = 26;
    public static final int index_198 = 3;
    public static final int index_199 = 29;
    public static final int index_200 = 1;
    public static final int index_201 = 8;
    public static final int index_202 = 2;
    public static final int index_203 = 18;
    public static final int index_204 = 27;
    public static final int index_205 = 4;
    public static final int index_206 = 30;
    public static final int index_207 = 2;
    public static final int index_208 = 9;
    public static final int index_209 = 3;
    public static final int index_210 = 19;
    public static final int index_211 = 28;
    public static final int index_212 = 5;
    public static final int index_213 = 31;
    public static final int index_214 = 3;
    public static final int index_215 = 10;
    public static final int index_216 = 4;
    public static final int index_217 = 20;
    public static final int index_218 = 29;
    public static final int index_219 = 6;
    public static final int index_220 = 32;
    public static final int index_221 = 4;
    public static final int index_222 = 5;
    public static final int index_223 = 21;
    public static final int index_224 = 30;
    public static final int index_225 = 7;
    public static final int index_226 = 33;
    public static final int index_227 = 5;
    public static final int index_228 = 6;
    public static final int index_229 = 22;
    public static final int index_230 = 31;
    public static final int index_231 = 0;
    public static final int index_232 = 8;
    public static final int index_233 = 34;
    public static final int index_234 = 6;
    public static final int index_235 = 7;
    public static final int index_236 = 23;
    public static final int index_237 = 32;
    public static final int index_238 = 1;
    public static final int index_239 = 9;
    public static final int index_240 = 35;
    /**
     * 7 is the last valid position of styleable_7 and styleable_30, which have 8 and 7 entries
     * respectively. So it is valid for styleable_7 but one past the end of styleable_30.
     */
    public static final int index_241 = 7;
    public static final int index_242 = 0;
    public static final int index_243 = 8;
    public static final int index_244 = 24;
    public static final int index_245 = 33;
    public static final int index_246 = 2;
    public static final int index_247 = 10;
    public static final int index_248 = 36;
    public static final int index_249 = 8;
    public static final int index_250 = 1;
    public static final int index_251 = 9;
    public static final int index_252 = 25;
    public static final int index_253 = 34;
    public static final int index_254 = 3;
    public static final int index_255 = 11;
    public static final int index_256 = 37;
    public static final int index_257 = 9;
    public static final int index_258 = 35;
    public static final int index_259 = 4;
    public static final int index_260 = 12;
    public static final int index_261 = 39;
    public static final int index_262 = 10;
    public static final int index_263 = 0;
    public static final int index_264 = 0;
    public static final int index_265 = 36;
    public static final int index_266 = 5;
    public static final int index_267 = 13;
    public static final int index_268 = 40;
    public static final int index_269 = 11;
    public static final int index_270 = 1;
    public static final int index_271 = 1;
    public static final int index_272 = 37;
    public static final int index_273 = 6;
    public static final int index_274 = 14;
    public static final int index_275 = 41;
    public static final int index_276 = 12;
    public static final int index_277 = 2;
    /**
     * Used as a position, 38 requires at least 39 entries. styleable_29 (42 entries) accepts it
     * and styleable_101 (35 entries) does not.
     */
    public static final int index_278 = 38;
    public static final int index_279 = 7;
    public static final int index_280 = 15;
    public static final int index_281 = 13;
    public static final int index_282 = 0;
    public static final int index_283 = 3;
    public static final int index_284 = 39;
    public static final int index_285 = 16;
    public static final int index_286 = 0;
    public static final int index_287 = 14;
    public static final int index_288 = 0;
    public static final int index_289 = 1;
    public static final int index_290 = 4;
    public static final int index_291 = 40;
    public static final int index_292 = 17;
    public static final int index_293 = 0;
    public static final int index_294 = 1;
    public static final int index_295 = 15;
    public static final int index_296 = 1;
    public static final int index_297 = 2;
    public static final int index_298 = 5;
    public static final int index_299 = 41;
    public static final int index_300 = 0;
    public static final int index_301 = 18;
    public static final int index_302 = 1;
    public static final int index_303 = 16;
    public static final int index_304 = 2;
    public static final int index_305 = 3;
    public static final int index_306 = 6;
    /**
     * styleable_29 holds 42 entries at positions 0 to 41. This value of 42 is exactly one past its
     * end, so it is valid only for longer arrays such as styleable_19 or styleable_130.
     */
    public static final int index_307 = 42;
    public static final int index_308 = 1;
    public static final int index_309 = 19;
    public static final int index_310 = 2;
    public static final int index_311 = 19;
    public static final int index_312 = 4;
    public static final int index_313 = 7;
    public static final int index_314 = 43;
    public static final int index_315 = 2;
    public static final int index_316 = 20;
    public static final int index_317 = 0;
    public static final int index_318 = 20;
    public static final int index_319 = 0;
    public static final int index_320 = 5;
    public static final int index_321 = 8;
    public static final int index_322 = 44;
    public static final int index_323 = 0;
    public static final int index_324 = 21;
    public static final int index_325 = 1;
    public static final int index_326 = 6;
    public static final int index_327 = 9;
    public static final int index_328 = 45;
    public static final int index_329 = 1;
    public static final int index_330 = 2;
    public static final int index_331 = 7;
    public static final int index_332 = 10;
    /**
     * This is the last of the 333 constants, and nothing in this class relates it to the array
     * fields that follow. Any pairing between a constant and an array exists only where callers
     * read them together.
     */
    public static final int index_333 = 46;
    /**
     * Each array field is a blank final. Java requires every one of them to be assigned exactly
     * once in the static block below, so declaring a new field here without a matching assignment
     * there fails to compile.
     */
    public static final int[] styleable_1;
    public static final int[] styleable_2;
    public static final int[] styleable_3;
    /**
     * Receives a zero-length array in the static block. A reader given this array gets no values,
     * and every position, including 0, is out of range.
     */
    public static final int[] styleable_4;
    public static final int[] styleable_5;
    public static final int[] styleable_6;
    public static final int[] styleable_7;
    public static final int[] styleable_8;
    public static final int[] styleable_9;
    public static final int[] styleable_10;
    public static final int[] styleable_11;
    public static final int[] styleable_12;
    public static final int[] styleable_13;
    /**
     * Also receives a zero-length array, but a separate object from styleable_4, so the two
     * compare unequal with == even though both are empty.
     */
    public static final int[] styleable_14;
    public static final int[] styleable_15;
    public static final int[] styleable_16;
    public static final int[] styleable_17;
    public static final int[] styleable_18;
    public static final int[] styleable_19;
    public static final int[] styleable_20;
    public static final int[] styleable_21;
    public static final int[] styleable_22;
    public static final int[] styleable_23;
    public static final int[] styleable_24;
    public static final int[] styleable_25;
    public static final int[] styleable_26;
    public static final int[] styleable_27;
    public static final int[] styleable_28;
    public static final int[] styleable_29;
    public static final int[] styleable_30;
    public static final int[] styleable_31;
    public static final int[] styleable_32;
    public static final int[] styleable_33;
    public static final int[] styleable_34;
    public static final int[] styleable_35;
    public static final int[] styleable_36;
    public static final int[] styleable_37;
    public static final int[] styleable_38;
    public static final int[] styleable_39;
    public static final int[] styleable_40;
    public static final int[] styleable_41;
    public static final int[] styleable_42;
    public static final int[] styleable_43;
    public static final int[] styleable_44;
    public static final int[] styleable_45;
    public static final int[] styleable_46;
    public static final int[] styleable_47;
    public static final int[] styleable_48;
    public static final int[] styleable_49;
    public static final int[] styleable_50;
    public static final int[] styleable_51;
    public static final int[] styleable_52;
    public static final int[] styleable_53;
    public static final int[] styleable_54;
    public static final int[] styleable_55;
    public static final int[] styleable_56;
    public static final int[] styleable_57;
    public static final int[] styleable_58;
    public static final int[] styleable_59;
    public static final int[] styleable_60;
    public static final int[] styleable_61;
    public static final int[] styleable_62;
    public static final int[] styleable_63;
    public static final int[] styleable_64;
    public static final int[] styleable_65;
    public static final int[] styleable_66;
    public static final int[] styleable_67;
    public static final int[] styleable_68;
    public static final int[] styleable_69;
    public static final int[] styleable_70;
    public static final int[] styleable_71;
    public static final int[] styleable_72;
    public static final int[] styleable_73;
    public static final int[] styleable_74;
    public static final int[] styleable_75;
    public static final int[] styleable_76;
    public static final int[] styleable_77;
    public static final int[] styleable_78;
    public static final int[] styleable_79;
    public static final int[] styleable_80;
    public static final int[] styleable_81;
    public static final int[] styleable_82;
    public static final int[] styleable_83;
    public static final int[] styleable_84;
    public static final int[] styleable_85;
    public static final int[] styleable_86;
    public static final int[] styleable_87;
    public static final int[] styleable_88;
    public static final int[] styleable_89;
    public static final int[] styleable_90;
    public static final int[] styleable_91;
    public static final int[] styleable_92;
    public static final int[] styleable_93;
    public static final int[] styleable_94;
    public static final int[] styleable_95;
    public static final int[] styleable_96;
    public static final int[] styleable_97;
    public static final int[] styleable_98;
    public static final int[] styleable_99;
    public static final int[] styleable_100;
    public static final int[] styleable_101;
    public static final int[] styleable_102;
    public static final int[] styleable_103;
    public static final int[] styleable_104;
    public static final int[] styleable_105;
    public static final int[] styleable_106;
    public static final int[] styleable_107;
    public static final int[] styleable_108;
    public static final int[] styleable_109;
    public static final int[] styleable_110;
    public static final int[] styleable_111;
    public static final int[] styleable_112;
    public static final int[] styleable_113;
    public static final int[] styleable_114;
    public static final int[] styleable_115;
    public static final int[] styleable_116;
    public static final int[] styleable_117;
    public static final int[] styleable_118;
    public static final int[] styleable_119;
    public static final int[] styleable_120;
    public static final int[] styleable_121;
    public static final int[] styleable_122;
    public static final int[] styleable_123;
    public static final int[] styleable_124;
    public static final int[] styleable_125;
    public static final int[] styleable_126;
    public static final int[] styleable_127;
    public static final int[] styleable_128;
    public static final int[] styleable_129;
    public static final int[] styleable_130;
    public static final int[] styleable_131;
    public static final int[] styleable_132;
    public static final int[] styleable_133;
    public static final int[] styleable_134;
    public static final int[] styleable_135;
    public static final int[] styleable_136;
    public static final int[] styleable_137;
    public static final int[] styleable_138;
    public static final int[] styleable_139;
    /**
     * final fixes only the reference. The elements stay writable, and the same array object is
     * seen by every reader, so a write to any entry changes what all later readers get.
     */
    public static final int[] styleable_140;

    static {
        // The static block runs once during class initialization and assigns the arrays in the
        // order written, before any code can read an array field. styleable_1 holds 29 entries at
        // positions 0 to 28. All its values are ascending, from 2130903113 up to 2130904478.
        styleable_1 = new int[]{2130903113, 2130903120, 2130903121, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354,
                2130903355, 2130903398, 2130903419, 2130903420, 2130903456, 2130903621, 2130903628, 2130903634,
                2130903635, 2130903639, 2130903658, 2130903682, 2130903927, 2130904070, 2130904128, 2130904136,
                2130904137, 2130904331, 2130904335, 2130904464, 2130904478};
        // Single entry, so 0 is the only valid position and any other value throws.
        styleable_2 = new int[]{16842931};
        styleable_3 = new int[]{16843071};
        // Zero-length array: passing it to a reader yields no values, and indexing it at any
        // position fails.
        styleable_4 = new int[0];
        // Several of these six ids also appear in styleable_1, but at other positions. For
        // example, 2130903621 is at position 13 in styleable_1 and at position 3 here, so a
        // position is meaningful only together with the array it came from.
        styleable_5 = new int[]{2130903113, 2130903120, 2130903285, 2130903621, 2130904335, 2130904478};
        styleable_6 = new int[]{2130903482, 2130903664};
        styleable_7 = new int[]{16842994, 2130903199, 2130903202, 2130903914, 2130903915, 2130904065, 2130904217, 2130904223};
        // Same six values in the same order as styleable_121, but a distinct array. Arrays.equals
        // reports the two as equal while == does not, and writing into one leaves the other
        // unchanged.
        styleable_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // 16843161 sits at position 1 here, while in styleable_10 and styleable_122 the same value
        // is at position 0. This shows again that equal ids can sit at different positions in
        // different arrays.
        styleable_9 = new int[]{16842960, 16843161};
        // Four entries, positions 0 to 3. Its first value equals the last value of styleable_9.
        styleable_10 = new int[]{16843161, 16843849, 16843850, 16843851};
        styleable_11 = new int[]{16842964, 16843919, 16844096, 2130903456, 2130903489, 2130903900, 2130903901, 2130904321};
        styleable_12 = new int[]{2130904312, 2130904313, 2130904317, 2130904318};
        styleable_13 = new int[]{2130903893, 2130903894, 2130903895};
        // Empty like styleable_4 but a separate object. Code comparing arrays by reference sees
        // them as different.
        styleable_14 = new int[0];
        styleable_15 = new int[]{16843033, 2130904246, 2130904462, 2130904463};
        styleable_16 = new int[]{16843074, 2130904458, 2130904459, 2130904460};
        styleable_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 entries, positions 0 to 21. The value 16842804 at position 0 is also the first entry
        // of styleable_17, styleable_86 and styleable_131.
        styleable_18 = new int[]{16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111, 2130903437, 2130903438,
                2130903439, 2130903440, 2130903442, 2130903443, 2130903444, 2130903445, 2130903460, 2130903559,
                2130903597, 2130903606, 2130903812, 2130903905, 2130904377, 2130904432};
        // With 127 entries, at positions 0 to 126, this is one of the longest arrays here. Every
        // index constant in this class, whose values stop at 66, is in range for it.
        styleable_19 = new int[]{16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
                2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057,
                2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
                2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
                2130903074, 2130903075, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903106,
                2130903172, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903203, 2130903204,
                2130903230, 2130903241, 2130903300, 2130903301, 2130903302, 2130903304, 2130903305, 2130903306,
                2130903307, 2130903325, 2130903327, 2130903337, 2130903370, 2130903416, 2130903417, 2130903418,
                2130903425, 2130903430, 2130903449, 2130903450, 2130903453, 2130903454, 2130903455, 2130903634,
                2130903652, 2130903910, 2130903911, 2130903912, 2130903913, 2130903916, 2130903917, 2130903918,
                2130903919, 2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130904099, 2130904100,
                2130904101, 2130904127, 2130904129, 2130904144, 2130904146, 2130904147, 2130904148, 2130904185,
                2130904188, 2130904189, 2130904190, 2130904234, 2130904235, 2130904342, 2130904400, 2130904402,
                2130904403, 2130904404, 2130904406, 2130904407, 2130904408, 2130904409, 2130904420, 2130904421,
                2130904481, 2130904482, 2130904484, 2130904485, 2130904629, 2130904643, 2130904644, 2130904645,
                2130904646, 2130904647, 2130904648, 2130904649, 2130904650, 2130904651, 2130904652};
        // 12 entries, so valid positions run from 0 to 11.
        styleable_20 = new int[]{2130903114, 2130903124, 2130903125, 2130903127, 2130903128, 2130903129, 2130903636, 2130903637,
                2130903995, 2130904078, 2130904627, 2130904628};
        styleable_21 = new int[]{16843065, 2130903626, 2130903659, 2130904009, 2130904207, 2130904209, 2130904493, 2130904496,
                2130904501};
        // 16 entries, all ascending, at positions 0 to 15.
        styleable_22 = new int[]{2130903122, 2130903456, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
                2130903512, 2130903629, 2130904004, 2130904069, 2130904092, 2130904094, 2130904095, 2130904158};
        styleable_23 = new int[]{16843072, 2130903676};
        // 22 entries. All seven values of styleable_60 occur in this array, but at positions 13 to
        // 15 and 16 to 19 rather than 0 to 6.
        styleable_24 = new int[]{16843039, 16843040, 16843840, 2130903122, 2130903158, 2130903159, 2130903160, 2130903161,
                2130903162, 2130903164, 2130903165, 2130903166, 2130903613, 2130903933, 2130903934, 2130903935,
                2130904092, 2130904094, 2130904095, 2130904098, 2130904195, 2130904203};
        styleable_25 = new int[]{2130903088};
        styleable_26 = new int[]{2130904143, 2130904206};
        styleable_27 = new int[]{16843071, 16843072, 2130903207, 2130903208, 2130903209, 2130903211, 2130903212, 2130903213,
                2130903356, 2130903357, 2130903359, 2130903360, 2130903362};
        styleable_28 = new int[]{16843016, 2130903227, 2130903228, 2130903229};
        // 42 entries, at positions 0 to 41. The pair 2130904195 and 2130904203 sits at positions
        // 37 and 38.
        styleable_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903233, 2130903234,
                2130903238, 2130903239, 2130903242, 2130903243, 2130903244, 2130903246, 2130903247, 2130903248,
                2130903249, 2130903250, 2130903251, 2130903252, 2130903257, 2130903258, 2130903259, 2130903261,
                2130903278, 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903470,
                2130903627, 2130903640, 2130903644, 2130904161, 2130904195, 2130904203, 2130904214, 2130904422,
                2130904437};
        styleable_30 = new int[]{2130903232, 2130903253, 2130903254, 2130903255, 2130904192, 2130904224, 2130904225};
        styleable_31 = new int[]{2130903660, 2130903662, 2130903663};
        styleable_32 = new int[]{2130903274, 2130903277};
        styleable_33 = new int[]{2130903275, 2130903978, 2130904193};
        // 24 entries, at positions 0 to 23.
        styleable_34 = new int[]{2130903291, 2130903292, 2130903293, 2130903363, 2130903491, 2130903492, 2130903493, 2130903494,
                2130903495, 2130903496, 2130903497, 2130903498, 2130903505, 2130903608, 2130903999, 2130904180,
                2130904182, 2130904322, 2130904464, 2130904466, 2130904467, 2130904474, 2130904477, 2130904480};
        styleable_35 = new int[]{2130903823, 2130903824};
        styleable_36 = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903808};
        styleable_37 = new int[]{16843015, 2130903196, 2130903205, 2130903206};
        // Shares long runs of values with styleable_39 and styleable_41, though not position for
        // position. Position 0 holds 16842948 in all three, but position 1 holds 16842960 here and
        // 16842965 in styleable_39.
        styleable_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903095,
                2130903153, 2130903154, 2130903155, 2130903226, 2130903345, 2130903346, 2130903436, 2130903577,
                2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585,
                2130903586, 2130903587, 2130903588, 2130903589, 2130903591, 2130903592, 2130903593, 2130903594,
                2130903595, 2130903617, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830,
                2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838,
                2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846,
                2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854,
                2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862,
                2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870,
                2130903872, 2130903873, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882,
                2130903883, 2130903886, 2130903899, 2130904059, 2130904060, 2130904107, 2130904114, 2130904120,
                2130904138, 2130904139, 2130904140, 2130904504, 2130904506, 2130904508, 2130904634};
        styleable_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903153, 2130903154, 2130903155,
                2130903226, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903342, 2130903345,
                2130903346, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
                2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903591, 2130903592,
                2130903593, 2130903594, 2130903595, 2130903617, 2130903816, 2130903825, 2130903826, 2130903827,
                2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835,
                2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843,
                2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851,
                2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859,
                2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867,
                2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903877, 2130903878, 2130903879,
                2130903880, 2130903881, 2130903882, 2130903883, 2130903886, 2130903891, 2130903899};
        // Two entries, positions 0 and 1 only.
        styleable_40 = new int[]{2130903348, 2130904119};
        styleable_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903094, 2130903095, 2130903153, 2130903154, 2130903155, 2130903226, 2130903341, 2130903345,
                2130903346, 2130903414, 2130903436, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581,
                2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589,
                2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903617, 2130903825, 2130903826,
                2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834,
                2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842,
                2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851,
                2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859,
                2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903867, 2130903868,
                2130903869, 2130903870, 2130903872, 2130903873, 2130903877, 2130903878, 2130903879, 2130903880,
                2130903881, 2130903882, 2130903883, 2130903886, 2130903899, 2130904059, 2130904060, 2130904107,
                2130904114, 2130904120, 2130904140, 2130904506, 2130904508};
        // Two entries, so any position above 1 is out of range.
        styleable_42 = new int[]{2130903704, 2130904320};
        styleable_43 = new int[]{16842931, 2130903820, 2130903821, 2130903822, 2130903871, 2130903884, 2130903885};
        styleable_44 = new int[]{2130903104, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903399,
                2130903400, 2130903401, 2130904006};
        styleable_45 = new int[]{2130903102, 2130903103, 2130903152, 2130903299, 2130903441, 2130903612, 2130904233, 2130904443};
        styleable_46 = new int[]{2130903456};
        styleable_47 = new int[]{2130903290, 2130903456, 2130903499, 2130903627, 2130904214, 2130904218};
        styleable_48 = new int[]{2130903156, 2130903157};
        // 17 entries. The last, 2130904624, is at position 16.
        styleable_49 = new int[]{16842766, 2130903122, 2130903123, 2130903171, 2130903456, 2130903470, 2130903513, 2130903514,
                2130903627, 2130903638, 2130903997, 2130904134, 2130904161, 2130904195, 2130904203, 2130904214,
                2130904624};
        // Its single value is the same as position 0 of styleable_48.
        styleable_50 = new int[]{2130903156};
        styleable_51 = new int[]{2130903693, 2130903906};
        styleable_52 = new int[]{2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604};
        styleable_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903596, 2130903605, 2130903606, 2130903607,
                2130904513};
        styleable_54 = new int[]{16843017, 16843264, 2130903609};
        // Three entries. styleable_56 on the next line drops the middle one, so 16842961 sits at
        // position 2 here but at position 1 there.
        styleable_55 = new int[]{16842755, 16842960, 16842961};
        styleable_56 = new int[]{16842755, 16842961};
        styleable_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleable_58 = new int[]{16843173, 16844052};
        styleable_59 = new int[]{2130903091, 2130903168, 2130903190, 2130903369, 2130903389, 2130903653, 2130903654, 2130903655,
                2130903656, 2130904090, 2130904163, 2130904164, 2130904178, 2130904636};
        styleable_60 = new int[]{2130903933, 2130903934, 2130903935, 2130904092, 2130904094, 2130904095, 2130904098};
        // 19 entries, at positions 0 to 18.
        styleable_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130903391, 2130903610, 2130904059, 2130904061, 2130904504, 2130904506,
                2130904508};
        // Both this array and styleable_64 have 21 entries, and their first 16 values (positions 0
        // to 15) are identical. They diverge at position 16, which holds 2130904638 here and
        // 2130904637 in styleable_64.
        styleable_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903391, 2130903610, 2130904059, 2130904061, 2130904506, 2130904508, 2130904638,
                2130904639, 2130904640, 2130904641, 2130904642};
        styleable_63 = new int[]{2130903391, 2130903436, 2130903610, 2130903702, 2130904061, 2130904107, 2130904109, 2130904110,
                2130904111, 2130904112, 2130904226, 2130904506};
        styleable_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903391, 2130903610, 2130904059, 2130904061, 2130904506, 2130904508, 2130904637,
                2130904638, 2130904639, 2130904640, 2130904641};
        styleable_65 = new int[]{2130903610, 2130904061, 2130904062, 2130904063, 2130904080, 2130904082, 2130904083, 2130904510,
                2130904511, 2130904512, 2130904631, 2130904632, 2130904633};
        // Its values appear in ascending order. Inserting a value in the middle would move every
        // later entry up by one position.
        styleable_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130903153, 2130903154, 2130903155, 2130903226, 2130903345, 2130903346, 2130903617, 2130903825,
                2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833,
                2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841,
                2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849,
                2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857,
                2130903858, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866,
                2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903877, 2130903878,
                2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903886, 2130903899, 2130903996,
                2130904001, 2130904008, 2130904012};
        styleable_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903420, 2130903428, 2130904002, 2130904213};
        styleable_68 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleable_69 = new int[]{2130903657, 2130903661};
        // Two entries, positions 0 and 1.
        styleable_70 = new int[]{16843436, 16843437};
        styleable_71 = new int[]{2130903115, 2130903116, 2130903117, 2130903118};
        styleable_72 = new int[]{2130903950, 2130903951, 2130903952, 2130903953, 2130903954, 2130903955};
        styleable_73 = new int[]{16843296, 16843916, 2130904219, 2130904220, 2130904221, 2130904222};
        // 22 entries, at positions 0 to 21.
        styleable_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903122, 2130903123, 2130903377,
                2130903456, 2130903639, 2130903641, 2130903642, 2130903643, 2130903645, 2130903646, 2130904161,
                2130904195, 2130904203, 2130904323, 2130904324, 2130904479};
        styleable_75 = new int[]{2130903231, 2130904192, 2130904225};
        // 10 entries. The last, 2130904655, is still below Integer.MAX_VALUE (2147483647), so it
        // and every other literal here fits in an int without overflow.
        styleable_76 = new int[]{16843277, 2130903404, 2130903405, 2130903406, 2130903407, 2130904075, 2130904145, 2130904653,
                2130904654, 2130904655};
        styleable_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903674, 2130903686, 2130903687, 2130903694,
                2130903695, 2130903699};
        styleable_78 = new int[]{16843237, 2130903210, 2130903233, 2130903235, 2130903236, 2130903237, 2130903238, 2130904161,
                2130904195, 2130904203, 2130904314, 2130904323, 2130904324};
        styleable_79 = new int[]{16843015, 2130903196, 2130903198, 2130903200, 2130903201, 2130903205, 2130903225, 2130903240,
                2130903472, 2130903478, 2130904625};
        styleable_80 = new int[]{2130904315, 2130904316};
        styleable_81 = new int[]{2130903421, 2130903426, 2130903427, 2130903429, 2130903813};
        // 2130904625 is at position 1 here, position 0 in styleable_125, and position 10, the
        // last, in styleable_79.
        styleable_82 = new int[]{2130903205, 2130904625};
        // This pair of values also occurs as adjacent entries inside styleable_24, styleable_29,
        // styleable_49, styleable_74, styleable_78, styleable_101, styleable_115, styleable_118
        // and styleable_130, each time at a different position.
        styleable_83 = new int[]{2130904195, 2130904203};
        styleable_84 = new int[]{2130904446, 2130904447, 2130904448, 2130904497, 2130904498, 2130904499};
        // Same length and same last two values as styleable_86. The two arrays differ only at
        // position 0.
        styleable_85 = new int[]{16843958, 16844159, 2130903905};
        styleable_86 = new int[]{16842804, 16844159, 2130903905};
        styleable_87 = new int[]{2130903276, 2130903703};
        styleable_88 = new int[]{2130903928, 2130903930, 2130904069, 2130904332, 2130904465};
        styleable_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // 23 entries, at positions 0 to 22.
        styleable_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903090, 2130903349,
                2130903645, 2130903646, 2130904079, 2130904208, 2130904487};
        styleable_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904133, 2130904325};
        styleable_92 = new int[]{2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018};
        styleable_93 = new int[]{2130903094, 2130903095, 2130903436, 2130904058, 2130904060, 2130904107, 2130904138, 2130904139,
                2130904140, 2130904506};
        styleable_94 = new int[]{2130904081, 2130904084};
        styleable_95 = new int[]{2130903098, 2130903390, 2130903816, 2130904019, 2130904059, 2130904215};
        styleable_96 = new int[]{2130903408, 2130903817};
        styleable_97 = new int[]{2130904374, 2130904375, 2130904376};
        styleable_98 = new int[]{16843093, 16843097, 16843173, 2130903932, 2130904195};
        styleable_99 = new int[]{2130903122, 2130903456, 2130903672, 2130903673, 2130903678, 2130903679, 2130903683, 2130903684,
                2130903685, 2130903697, 2130903698, 2130903699, 2130903811, 2130904003};
        styleable_100 = new int[]{2130903620, 2130903681, 2130904005, 2130904092, 2130904098};
        // 35 entries, at positions 0 to 34. Constants of 35 or more are out of range for it.
        styleable_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903174, 2130903426, 2130903427, 2130903447,
                2130903456, 2130903620, 2130903673, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680,
                2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
                2130903696, 2130903699, 2130903700, 2130904003, 2130904195, 2130904203, 2130904326, 2130904327,
                2130904328, 2130904329, 2130904488};
        styleable_102 = new int[]{2130903273, 2130904372};
        styleable_103 = new int[]{2130903105, 2130903433, 2130903434, 2130903435, 2130903904, 2130903992, 2130904000, 2130904064,
                2130904073, 2130904086, 2130904162, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245,
                2130904489, 2130904490, 2130904491};
        styleable_104 = new int[]{16843126, 16843465, 2130904089};
        styleable_105 = new int[]{2130904311};
        styleable_106 = new int[]{16842972, 16843551, 2130903859, 2130904059, 2130904634};
        styleable_107 = new int[]{2130903978};
        styleable_108 = new int[]{2130904010, 2130904626};
        styleable_109 = new int[]{2130904091, 2130904097};
        // 12 entries, at positions 0 to 11.
        styleable_110 = new int[]{16842948, 16842987, 16842993, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543,
                2130903818, 2130904160, 2130904232, 2130904303};
        styleable_111 = new int[]{2130903665};
        styleable_112 = new int[]{2130903163};
        styleable_113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903278, 2130903340, 2130903410, 2130903615,
                2130903649, 2130903815, 2130904141, 2130904142, 2130904183, 2130904184, 2130904330, 2130904339,
                2130904635};
        styleable_114 = new int[]{2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903378, 2130903379, 2130903380,
                2130903381, 2130903382};
        styleable_115 = new int[]{2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130904195,
                2130904203, 2130904323, 2130904324};
        // 22 entries, at positions 0 to 21.
        styleable_116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903618, 2130903619, 2130903809, 2130903810,
                2130904444, 2130904445, 2130904449, 2130904450, 2130904451, 2130904455, 2130904456, 2130904457,
                2130904461, 2130904493, 2130904494, 2130904495, 2130904500};
        styleable_117 = new int[]{2130904228, 2130904229, 2130904230};
        styleable_118 = new int[]{16843039, 2130903077, 2130903096, 2130903119, 2130903122, 2130903123, 2130903456, 2130903993,
                2130904195, 2130904203};
        styleable_119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904128};
        // Its last value, 2130903347, is also position 0 of styleable_136.
        styleable_120 = new int[]{16842960, 2130903347};
        // Holds the same values as styleable_8 but is a separate array object.
        styleable_121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleable_122 = new int[]{16843161};
        styleable_123 = new int[]{2130903411};
        styleable_124 = new int[]{16843044, 16843045, 16843074, 2130904216, 2130904240, 2130904340, 2130904341, 2130904343,
                2130904452, 2130904453, 2130904454, 2130904492, 2130904502, 2130904503};
        styleable_125 = new int[]{2130904625};
        styleable_126 = new int[]{16842754, 16842994, 16843087};
        // 26 entries. From position 0 to 21, position i holds 2130904344 plus i. After that the
        // values skip 2130904366 and 2130904368, so position 22 holds 2130904367 and position 25
        // holds 2130904371.
        styleable_127 = new int[]{2130904344, 2130904345, 2130904346, 2130904347, 2130904348, 2130904349, 2130904350, 2130904351,
                2130904352, 2130904353, 2130904354, 2130904355, 2130904356, 2130904357, 2130904358, 2130904359,
                2130904360, 2130904361, 2130904362, 2130904363, 2130904364, 2130904365, 2130904367, 2130904369,
                2130904370, 2130904371};
        // 16 entries, at positions 0 to 15.
        styleable_128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903597, 2130903606, 2130904377, 2130904432};
        styleable_129 = new int[]{2130904427};
        // 67 entries, at positions 0 to 66. This makes it the only array shown to match the
        // largest index constant, 66, at its final position.
        styleable_130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903179, 2130903180,
                2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188,
                2130903189, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903462,
                2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903473, 2130903474, 2130903475,
                2130903476, 2130903477, 2130903479, 2130903480, 2130903490, 2130903622, 2130903623, 2130903624,
                2130903625, 2130903630, 2130903631, 2130903632, 2130903633, 2130904102, 2130904103, 2130904104,
                2130904105, 2130904106, 2130904116, 2130904117, 2130904118, 2130904130, 2130904131, 2130904132,
                2130904195, 2130904203, 2130904306, 2130904307, 2130904308, 2130904309, 2130904310, 2130904336,
                2130904337, 2130904338};
        styleable_131 = new int[]{16842804, 2130903468, 2130903469};
        // 30 entries, at positions 0 to 29.
        styleable_132 = new int[]{16842927, 16843072, 2130903197, 2130903286, 2130903287, 2130903350, 2130903351, 2130903352,
                2130903353, 2130903354, 2130903355, 2130903927, 2130903929, 2130903994, 2130904003, 2130904067,
                2130904068, 2130904128, 2130904331, 2130904333, 2130904334, 2130904464, 2130904468, 2130904469,
                2130904470, 2130904471, 2130904472, 2130904473, 2130904475, 2130904476};
        // Eight entries. Its last value also opens styleable_22 and styleable_99.
        styleable_133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903122};
        // 12 entries, at positions 0 to 11.
        styleable_134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130904504};
        // 11 entries, at positions 0 to 10.
        styleable_135 = new int[]{16842960, 2130903112, 2130903343, 2130903344, 2130903451, 2130903817, 2130904056, 2130904107,
                2130904304, 2130904505, 2130904507};
        styleable_136 = new int[]{2130903347, 2130904154, 2130904155, 2130904156, 2130904157};
        styleable_137 = new int[]{16842752, 16842970, 2130904093, 2130904096, 2130904442};
        styleable_138 = new int[]{16842964, 2130903122, 2130903123};
        // Single entry, so only position 0 is valid.
        styleable_139 = new int[]{16842948};
        // This is the last assignment. Once it completes, all 140 final array fields are set and
        // the class finishes initializing.
        styleable_140 = new int[]{16842960, 16842994, 16842995};
    }
}
