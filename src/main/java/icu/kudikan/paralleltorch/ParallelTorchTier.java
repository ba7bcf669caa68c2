/*
 * Defines a fixed, ordered set of tiers, each pairing an id string, a positive BigInteger
 * multiplier parsed from a decimal string, and a prefix string. The torch, lantern and lanterino
 * block paths and their translation keys are all built from the id. byId and byBlockPath go the
 * other way, scanning the constants in declaration order. All tiers share the same range of 4
 * blocks horizontally and 1 vertically. One static slot, read and written through the two
 * screenTier methods, holds a single tier for all callers.
 */
package icu.kudikan.paralleltorch;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public enum ParallelTorchTier {

    /**
     * Each multiplier is nine times the one before it, for example 2916 * 9 = 26244 for QUADRUPLE.
     * From VIGINTUPLE on the values exceed Long.MAX_VALUE, so they could not be written as long
     * literals.
     */
    TRIPLE(
            "triple_compressed",
            "2916",
            "\u4e09\u91cd"
    ),

    QUADRUPLE(
            "quadruple_compressed",
            "26244",
            "\u56db\u91cd"
    ),

    QUINTUPLE(
            "quintuple_compressed",
            "236196",
            "\u4e94\u91cd"
    ),

    SEXTUPLE(
            "sextuple_compressed",
            "2125764",
            "\u516d\u91cd"
    ),

    SEPTUPLE(
            "septuple_compressed",
            "19131876",
            "\u4e03\u91cd"
    ),

    OCTUPLE(
            "octuple_compressed",
            "172186884",
            "\u516b\u91cd"
    ),

    NONUPLE(
            "nonuple_compressed",
            "1549681956",
            "\u4e5d\u91cd"
    ),

    DECUPLE(
            "decuple_compressed",
            "13947137604",
            "\u5341\u91cd"
    ),

    UNDECUPLE(
            "undecuple_compressed",
            "125524238436",
            "\u5341\u4e00\u91cd"
    ),

    DUODECUPLE(
            "duodecuple_compressed",
            "1129718145924",
            "\u5341\u4e8c\u91cd"
    ),

    TREDECUPLE(
            "tredecuple_compressed",
            "10167463313316",
            "\u5341\u4e09\u91cd"
    ),

    QUATTUORDECUPLE(
            "quattuordecuple_compressed",
            "91507169819844",
            "\u5341\u56db\u91cd"
    ),

    QUINDECUPLE(
            "quindecuple_compressed",
            "823564528378596",
            "\u5341\u4e94\u91cd"
    ),

    SEXDECUPLE(
            "sexdecuple_compressed",
            "7412080755407364",
            "\u5341\u516d\u91cd"
    ),

    SEPTENDECUPLE(
            "septendecuple_compressed",
            "66708726798666276",
            "\u5341\u4e03\u91cd"
    ),

    OCTODECUPLE(
            "octodecuple_compressed",
            "600378541187996484",
            "\u5341\u516b\u91cd"
    ),

    NOVEMDECUPLE(
            "novemdecuple_compressed",
            "5403406870691968356",
            "\u5341\u4e5d\u91cd"
    ),

    VIGINTUPLE(
            "vigintuple_compressed",
            "48630661836227715204",
            "\u4e8c\u5341\u91cd"
    ),

    VIGINTUNUPLE(
            "vigintunuple_compressed",
            "437675956526049436836",
            "\u4e8c\u5341\u4e00\u91cd"
    ),

    VIGINTIDUPLE(
            "vigintiduple_compressed",
            "3939083608734444931524",
            "\u4e8c\u5341\u4e8c\u91cd"
    ),

    VIGINTITRIPLE(
            "vigintitriple_compressed",
            "35451752478610004383716",
            "\u4e8c\u5341\u4e09\u91cd"
    ),

    VIGINTIQUADRUPLE(
            "vigintiquadruple_compressed",
            "319065772307490039453444",
            "\u4e8c\u5341\u56db\u91cd"
    ),

    VIGINTIQUINTUPLE(
            "vigintiquintuple_compressed",
            "2871591950767410355080996",
            "\u4e8c\u5341\u4e94\u91cd"
    ),

    VIGINTISEXTUPLE(
            "vigintisextuple_compressed",
            "25844327556906693195728964",
            "\u4e8c\u5341\u516d\u91cd"
    ),

    VIGINTISEPTUPLE(
            "vigintiseptuple_compressed",
            "232598948012160238761560676",
            "\u4e8c\u5341\u4e03\u91cd"
    ),

    VIGINTIOCTUPLE(
            "vigintioctuple_compressed",
            "2093390532109442148854046084",
            "\u4e8c\u5341\u516b\u91cd"
    ),

    VIGINTINONUPLE(
            "vigintinonuple_compressed",
            "18840514788984979339686414756",
            "\u4e8c\u5341\u4e5d\u91cd"
    ),

    TRIGINTUPLE(
            "trigintuple_compressed",
            "169564633100864814057177732804",
            "\u4e09\u5341\u91cd"
    ),

    DYNAMIC_RAINBOW(
            "dynamic_rainbow_compressed",
            "1526081697907783326514599595236",
            "35\u91cd"
    ),

    /**
     * The largest multiplier here is about 1.37e31, still far below the 10^64 limit enforced by
     * the constructor.
     */
    PIGMY(
            "pigmy_compressed",
            "13734735281170049938631396357124",
            "\u732a\u7c73\u7ea7"
    );

    /**
     * Every tier returns these same values, because rangeXz, rangeY, range and withinRange read
     * only these constants and ignore which tier they are called on.
     */
    public static final int RANGE_XZ = 4;
    public static final int RANGE_Y = 1;
    public static final int MAX_RANGE_XZ = 4;
    public static final int MAX_RANGE_Y = 1;

    /**
     * Builds a new BigInteger on each call. The constructor calls it up to twice per constant.
     */
    public static BigInteger maxSupported() {

        return BigInteger.TEN.pow(64);
    }

    private final String id;

    private final BigInteger multiplier;

    private final String chinesePrefix;

    /**
     * Not tied to any constant. It is null until screenTier(tier) is first called, and any later
     * call overwrites it for every caller.
     */
    private static ParallelTorchTier screenTier;

    ParallelTorchTier(
            String id,
            String multiplier,
            String chinesePrefix
    ) {
        // This runs while the enum class initializes. A malformed string, or a value outside
        // 1..10^64, throws here, and the whole enum then fails to load with
        // ExceptionInInitializerError.
        BigInteger value = new BigInteger(multiplier);
        if (value.signum() <= 0 || value.compareTo(maxSupported()) > 0)
        {
            throw new IllegalArgumentException(
                    "Tier "
                            + id
                            + " multiplier "
                            + value
                            + " is outside the deliverable range 1.."
                            + maxSupported()
            );
        }

        this.id = id;

        this.multiplier = value;

        this.chinesePrefix = chinesePrefix;
    }

    public String id() {

        return id;
    }

    public static ParallelTorchTier screenTier() {

        return screenTier;
    }

    public static void screenTier(
            ParallelTorchTier tier
    ) {

        screenTier = tier;
    }

    public BigInteger multiplier() {

        return multiplier;
    }

    /**
     * Clamps rather than truncates. NONUPLE (1549681956) fits and comes back exactly, while
     * DECUPLE (13947137604) and every larger tier return Integer.MAX_VALUE. intValue alone would
     * keep only the low 32 bits.
     */
    public int multiplierAsInt() {

        return multiplier.compareTo(
                BigInteger.valueOf(Integer.MAX_VALUE)
        ) > 0
                ? Integer.MAX_VALUE
                : multiplier.intValue();
    }

    public String chinesePrefix() {

        return chinesePrefix;
    }

    public int rangeXz() {

        return RANGE_XZ;
    }

    public int rangeY() {

        return RANGE_Y;
    }

    public int range() {

        return RANGE_XZ;
    }

    /**
     * Tests a box of 9 x 3 x 9 = 243 offsets, including (0,0,0). For example (4, -1, -4) passes
     * and (5, 0, 0) fails.
     */
    public boolean withinRange(
            int dx,
            int dy,
            int dz
    ) {

        return Math.abs(dx) <= RANGE_XZ
                && Math.abs(dz) <= RANGE_XZ
                && Math.abs(dy) <= RANGE_Y;
    }

    /**
     * For TRIPLE this gives triple_compressed_torcherino, and wallTorchPath then gives
     * wall_triple_compressed_torcherino.
     */
    public String torchPath() {

        return id + "_torcherino";
    }

    public String lanternPath() {

        return id + "_lantern";
    }

    public String lanterinoPath() {

        return id + "_lanterino";
    }

    public String wallTorchPath() {

        return "wall_" + torchPath();
    }

    public String translationKey() {

        return "block.paralleltorch."
                + torchPath();
    }

    public String lanternTranslationKey() {

        return "block.paralleltorch."
                + lanternPath();
    }

    public String lanterinoTranslationKey() {

        return "block.paralleltorch."
                + lanterinoPath();
    }

    public static List<ParallelTorchTier> all() {

        return List.of(values());
    }

    /**
     * A null or unknown id yields an empty Optional, since String.equals(null) is false.
     */
    public static Optional<ParallelTorchTier> byId(String id) {

        return Arrays.stream(values())
                .filter(tier -> tier.id.equals(id))
                .findFirst();
    }

    /**
     * A null path throws NullPointerException at startsWith. The wall_ prefix is removed from any
     * path, so wall_pigmy_compressed_lantern also resolves to PIGMY.
     */
    public static Optional<ParallelTorchTier> byBlockPath(String path) {

        String normalized = path.startsWith("wall_")
                ? path.substring("wall_".length())
                : path;

        return Arrays.stream(values())
                .filter(
                        tier -> normalized.equals(tier.torchPath())
                                || normalized.equals(tier.lanternPath())
                                || normalized.equals(
                                tier.lanterinoPath()
                        )
                )
                .findFirst();
    }
}
