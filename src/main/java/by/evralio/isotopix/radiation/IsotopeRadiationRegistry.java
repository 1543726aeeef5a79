/*
 * Holds a static, case-insensitive table from isotope id strings to radiation profiles. Each
 * profile is built from an activity in becquerels, gamma and beta coefficients, an alpha energy, a
 * neutron yield and a half-life in seconds. The static initializer fills the table when the class
 * is first used, so get never sees it empty. register can add or overwrite entries later. get
 * returns a shared non-radiating, non-decaying profile for any id it does not know, never null.
 * Both methods lower-case the id, so "U235" and "u235" name the same entry.
 */
package by.evralio.isotopix.radiation;

import java.util.HashMap;
import java.util.Map;

public class IsotopeRadiationRegistry {

    /**
     * Keys are stored lower-cased by register, with one profile per key, so registering an id
     * twice keeps only the later profile. This field must stay declared above the static block,
     * because Java runs static initializers in textual order and a block placed earlier would call
     * put on a null map.
     */
    private static final Map<String, IsotopeRadiationProfile> PROFILES = new HashMap<>();

    // Fallback profile for unknown ids: no radiation, stable
    private static final IsotopeRadiationProfile SAFE = new IsotopeRadiationProfile(
            0, 0, 0, 0, 0, Double.POSITIVE_INFINITY);

    // =========================================================================
    // РЕГИСТРАЦИЯ
    // =========================================================================
    public static void register(String id,
                                double activityBq,
                                double gammaCoeff,
                                double betaCoeff,
                                double alphaEnergy,
                                double neutronYield,
                                double halfLifeSeconds) {          // seconds
        // A null id fails here with a NullPointerException from toLowerCase before anything is
        // stored. The numbers are not checked, so negative or NaN values are stored exactly as
        // given, and an existing entry with the same lower-cased id is replaced.
        PROFILES.put(id.toLowerCase(), new IsotopeRadiationProfile(
                activityBq, gammaCoeff, betaCoeff,
                alphaEnergy, neutronYield, halfLifeSeconds));
    }

    /**
     * Convenience form for isotopes treated as non-decaying. It forwards to the six-argument
     * overload with an infinite half-life, the same value the stable entries below pass
     * explicitly.
     */
    public static void register(String id,
                                double activityBq,
                                double gammaCoeff,
                                double betaCoeff,
                                double alphaEnergy,
                                double neutronYield) {
        register(id, activityBq, gammaCoeff, betaCoeff, alphaEnergy, neutronYield, Double.POSITIVE_INFINITY);
    }

    static {
        // Stable nuclides are listed with all-zero coefficients and an infinite half-life, the
        // same values as SAFE. get therefore yields a profile with equal numbers for them whether
        // or not they are listed, but listed ids are contained in the map instead of falling
        // through to the default.
        register("h1", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("h2", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        // Half-lives are in seconds. Dividing 3.8879e8 s by roughly 3.156e7 s per year gives about
        // 12.3 years for this entry.
        register("h3", 3.57e14, 0.0, 0.001, 0.0, 0.0, 3.8879e8);
        register("he3", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("he4", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("li6", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("li7", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("be7", 1.29e16, 0.035, 0.0, 0.0, 0.0, 4.5982e6);
        register("be9", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("be10", 8.24e8, 0.0, 0.05, 0.0, 0.0, 4.3865e13);
        register("b10", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("b11", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("c12", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("c13", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("c14", 1.65e11, 0.0, 0.020, 0.0, 0.0, 1.8082e11);
        register("n14", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("n15", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("o16", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("o18", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);

        // Spans in the table are wide. Here 6586.2 s is about 110 minutes, while c14 above holds
        // 1.8082e11 s, about 5,730 years.
        register("f18", 3.52e17, 0.185, 0.140, 0.0, 0.0, 6586.2);
        register("na22", 2.31e14, 0.285, 0.120, 0.0, 0.0, 8.205e7);
        register("na24", 3.22e17, 0.420, 0.180, 0.0, 0.0, 53856.0);
        register("al26", 7.05e8, 0.290, 0.110, 0.0, 0.0, 2.2627e13);
        // At 134.4 s, about 2.24 minutes, this is among the shortest half-lives in the light part
        // of the table. It pairs with one of its largest activities, 1.81e19 Bq.
        register("al28", 1.81e19, 0.220, 0.280, 0.0, 0.0, 134.4);
        register("si32", 2.45e12, 0.0, 0.035, 0.0, 0.0, 4.8283e9);
        register("p32", 1.06e15, 0.0, 0.210, 0.0, 0.0, 1.2347e6);
        register("s35", 1.58e15, 0.0, 0.025, 0.0, 0.0, 7.56e6);
        register("cl36", 1.22e9, 0.001, 0.080, 0.0, 0.0, 9.4988e12);
        register("ar39", 9.65e11, 0.0, 0.075, 0.0, 0.0, 8.489e9);
        // 3.9447e16 s works out to about 1.25e9 years, and the matching activity is only 2.65e5
        // Bq.
        register("k40", 2.65e5, 0.018, 0.090, 0.0, 0.0, 3.9447e16);
        register("ca45", 6.57e14, 0.0, 0.040, 0.0, 0.0, 1.4049e7);
        register("sc46", 1.25e15, 0.260, 0.060, 0.0, 0.0, 7.2395e6);
        register("ti44", 6.46e12, 0.095, 0.0, 0.0, 0.0, 1.8935e9);
        register("v48", 6.28e15, 0.380, 0.120, 0.0, 0.0, 1.3798e6);
        register("cr51", 3.42e15, 0.045, 0.0, 0.0, 0.0, 2.3933e6);
        register("mn54", 2.86e14, 0.115, 0.0, 0.0, 0.0, 2.6974e7);
        register("fe55", 8.95e13, 0.002, 0.0, 0.0, 0.0, 8.6152e7);
        register("fe56", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("fe59", 1.84e15, 0.160, 0.080, 0.0, 0.0, 3.8448e6);
        register("co57", 3.12e14, 0.022, 0.0, 0.0, 0.0, 2.3475e7);
        register("co59", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("co60", 4.18e13, 0.305, 0.060, 0.0, 0.0, 1.6634e8);
        register("co252", 1.98e13, 0.085, 0.010, 0.005, 2.31e12, 8.347e7);
        register("ni63", 2.09e12, 0.0, 0.010, 0.0, 0.0, 3.1589e9);
        register("cu64", 1.43e17, 0.042, 0.095, 0.0, 0.0, 45720.0);
        register("zn65", 3.05e14, 0.075, 0.020, 0.0, 0.0, 2.1082e7);
        register("ga67", 2.22e16, 0.027, 0.0, 0.0, 0.0, 281664.0);
        register("ga68", 1.52e18, 0.145, 0.180, 0.0, 0.0, 4062.0);
        register("ge68", 2.62e14, 0.015, 0.030, 0.0, 0.0, 2.3406e7);
        register("se75", 5.37e14, 0.052, 0.0, 0.0, 0.0, 1.0351e7);
        register("br82", 3.88e16, 0.340, 0.110, 0.0, 0.0, 127080.0);
        register("kr85", 1.46e13, 0.003, 0.110, 0.0, 0.0, 3.3924e8);
        register("rb87", 3.18e3, 0.0, 0.040, 0.0, 0.0, 1.5684e18);
        register("sr89", 1.07e15, 0.001, 0.180, 0.0, 0.0, 4.3692e6);
        register("sr90", 5.10e12, 0.0, 0.250, 0.0, 0.0, 9.1201e8);
        register("y90", 2.01e16, 0.0, 0.260, 0.0, 0.0, 230400.0);
        register("zr93", 9.32e7, 0.0, 0.015, 0.0, 0.0, 4.8283e13);
        register("zr95", 7.93e14, 0.105, 0.065, 0.0, 0.0, 5.5313e6);
        register("nb95", 1.45e15, 0.112, 0.035, 0.0, 0.0, 3.0231e6);
        register("mo99", 1.78e16, 0.022, 0.140, 0.0, 0.0, 237384.0);
        // tc99m and tc99 are separate keys. Suffixes such as m and m2 are just part of the id
        // string and are not parsed, so a lookup must spell them exactly, apart from letter case.
        register("tc99m", 1.94e17, 0.018, 0.0, 0.0, 0.0, 21636.0);
        register("tc99", 6.24e8, 0.0, 0.045, 0.0, 0.0, 6.6618e12);
        register("ru103", 1.20e15, 0.070, 0.040, 0.0, 0.0, 3.3921e6);
        register("ru106", 1.23e14, 0.028, 0.350, 0.0, 0.0, 3.2279e7);
        register("pd103", 2.77e15, 0.003, 0.0, 0.0, 0.0, 1.4679e6);
        register("pd107", 1.90e7, 0.0, 0.005, 0.0, 0.0, 2.0512e14);
        register("ag110m", 1.75e14, 0.360, 0.080, 0.0, 0.0, 2.1583e7);
        register("cd109", 9.62e13, 0.004, 0.0, 0.0, 0.0, 3.9969e7);
        register("cd113m", 6.15e12, 0.0, 0.085, 0.0, 0.0, 4.4496e8);
        register("in111", 1.55e16, 0.082, 0.0, 0.0, 0.0, 241920.0);
        register("sn119m", 1.54e14, 0.002, 0.0, 0.0, 0.0, 2.5324e7);
        register("sn126", 1.05e9, 0.005, 0.050, 0.0, 0.0, 7.2582e12);
        register("sb124", 6.46e14, 0.245, 0.140, 0.0, 0.0, 5.2013e6);
        register("sb125", 3.86e13, 0.065, 0.070, 0.0, 0.0, 8.7099e7);
        register("te129m", 1.13e15, 0.012, 0.080, 0.0, 0.0, 2.903e6);
        register("te132", 1.14e16, 0.035, 0.090, 0.0, 0.0, 276480.0);
        register("i123", 7.12e16, 0.038, 0.0, 0.0, 0.0, 47592.0);
        register("i125", 6.43e14, 0.040, 0.0, 0.0, 0.0, 5.1322e6);
        register("i129", 6.54e6, 0.001, 0.025, 0.0, 0.0, 4.9545e14);
        // 692928 s divided by 86400 s per day gives 8.02 days.
        register("i131", 4.60e15, 0.066, 0.110, 0.0, 0.0, 692928.0);
        register("xe133", 6.93e15, 0.014, 0.060, 0.0, 0.0, 452736.0);
        register("xe135", 9.42e16, 0.042, 0.150, 0.0, 0.0, 32904.0);
        register("cs134", 4.79e13, 0.225, 0.095, 0.0, 0.0, 6.5009e7);
        register("cs135", 4.26e7, 0.0, 0.035, 0.0, 0.0, 7.2582e13);
        register("cs137", 3.20e12, 0.077, 0.085, 0.0, 0.0, 9.5209e8);
        register("ba133", 9.40e12, 0.062, 0.0, 0.0, 0.0, 3.3167e8);
        register("ba140", 2.69e15, 0.030, 0.120, 0.0, 0.0, 1.1016e6);
        register("la140", 2.06e16, 0.295, 0.180, 0.0, 0.0, 145080.0);
        register("ce141", 1.06e15, 0.011, 0.075, 0.0, 0.0, 2.808e6);
        register("ce144", 1.18e14, 0.008, 0.320, 0.0, 0.0, 2.4615e7);
        register("pr143", 2.50e15, 0.0, 0.130, 0.0, 0.0, 1.1724e6);
        register("nd147", 3.01e15, 0.021, 0.090, 0.0, 0.0, 948670.0);
        register("pm147", 3.43e13, 0.0, 0.030, 0.0, 0.0, 8.2681e7);
        register("sm149", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("sm151", 9.74e11, 0.0, 0.010, 0.0, 0.0, 2.8402e9);
        register("sm153", 1.63e16, 0.015, 0.110, 0.0, 0.0, 167400.0);
        register("eu152", 6.46e12, 0.165, 0.050, 0.0, 0.0, 4.2729e8);
        register("eu154", 9.96e12, 0.180, 0.080, 0.0, 0.0, 2.7140e8);
        register("eu155", 1.78e13, 0.008, 0.020, 0.0, 0.0, 1.5021e8);
        register("gd153", 1.29e14, 0.018, 0.0, 0.0, 0.0, 2.0771e7);
        register("gd157", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("tb160", 4.17e14, 0.145, 0.090, 0.0, 0.0, 6.2467e6);
        register("ho166m", 6.64e10, 0.210, 0.120, 0.0, 0.0, 3.7869e10);
        register("lu177", 4.06e15, 0.007, 0.085, 0.0, 0.0, 574560.0);
        register("hf178m2", 1.85e11, 0.350, 0.0, 0.0, 0.0, 9.7828e8);
        register("ta182", 2.29e14, 0.185, 0.075, 0.0, 0.0, 9.8842e6);
        register("w188", 3.71e14, 0.005, 0.120, 0.0, 0.0, 6.0307e6);
        register("re186", 6.91e15, 0.006, 0.140, 0.0, 0.0, 321410.0);
        register("re188", 3.63e16, 0.010, 0.240, 0.0, 0.0, 61200.0);
        register("ir192", 3.41e14, 0.125, 0.080, 0.0, 0.0, 6.3789e6);
        register("au197", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("au198", 9.04e15, 0.058, 0.120, 0.0, 0.0, 233280.0);
        register("tl201", 7.90e15, 0.012, 0.0, 0.0, 0.0, 263160.0);
        register("tl204", 1.71e13, 0.0, 0.110, 0.0, 0.0, 1.1929e8);
        register("pb208", 0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);
        register("pb210", 2.83e12, 0.001, 0.010, 0.0, 0.0, 7.0058e8);
        register("pb212", 5.15e16, 0.032, 0.090, 0.0, 0.0, 38304.0);
        // Unlike the stable entries, bi209 has a finite half-life of 6.3430e26 s, roughly 2.0e19
        // years, and a tiny nonzero activity and alpha energy, so its profile differs from SAFE.
        register("bi209", 1.10e-11, 0.0, 0.0, 1.0e-5, 0.0, 6.3430e26);
        register("bi210", 4.60e15, 0.0, 0.160, 0.0, 0.0, 432864.0);
        register("bi213", 1.76e18, 0.024, 0.150, 0.008, 0.0, 2736.0);
        register("po209", 6.25e11, 0.002, 0.0, 0.015, 0.0, 3.9510e9);
        register("po210", 1.66e14, 0.0, 0.0, 0.040, 0.0, 1.1958e7);
        register("at211", 7.60e16, 0.018, 0.0, 0.025, 0.0, 25956.0);
        // The short half-life of 3.96 s sits beside an activity of 4.75e20 Bq. By contrast, th232
        // below has 4.4338e17 s and only 4.07e3 Bq, showing how far the activity column ranges.
        register("rn219", 4.75e20, 0.012, 0.0, 0.045, 0.0, 3.9600);
        register("rn220", 3.41e19, 0.006, 0.0, 0.035, 0.0, 55.600);
        register("rn222", 5.70e15, 0.005, 0.0, 0.030, 0.0, 330048.0);
        register("fr223", 1.42e18, 0.035, 0.140, 0.001, 0.0, 1320.0);
        register("ra223", 1.90e15, 0.065, 0.050, 0.035, 0.0, 987552.0);
        register("ra224", 5.92e15, 0.050, 0.040, 0.025, 0.0, 313632.0);
        register("ra226", 3.66e10, 0.220, 0.050, 0.002, 0.0, 5.0492e10);
        register("ra228", 1.01e13, 0.012, 0.020, 0.0, 0.0, 1.8146e8);
        register("ac225", 2.15e15, 0.035, 0.020, 0.035, 0.0, 857088.0);
        register("ac227", 2.68e12, 0.005, 0.030, 0.001, 0.0, 6.8701e8);
        register("th227", 1.14e15, 0.022, 0.010, 0.020, 0.0, 1.6157e6);
        register("th228", 3.03e13, 0.032, 0.015, 0.018, 0.0, 6.0275e7);
        register("th229", 7.90e9, 0.010, 0.0, 0.001, 0.0, 2.5031e11);
        register("th230", 7.63e8, 0.001, 0.0, 0.0005, 0.0, 2.3788e12);
        register("th231", 1.97e16, 0.015, 0.080, 0.0, 0.0, 91800.0);
        register("th232", 4.07e3, 0.0001, 0.0001, 1.0e-5, 0.0, 4.4338e17);
        register("th234", 8.57e14, 0.008, 0.060, 0.0, 0.0, 2.0822e6);
        register("pa231", 1.75e9, 0.008, 0.0, 0.001, 0.0, 1.0338e12);
        register("pa233", 7.68e14, 0.032, 0.070, 0.0, 0.0, 2.3302e6);
        register("pa234m", 2.54e17, 0.038, 0.280, 0.0, 0.0, 70.2);
        register("u230", 1.02e15, 0.008, 0.0, 0.022, 0.0, 1.7971e6);
        register("u232", 8.28e11, 0.120, 0.010, 0.004, 0.0, 2.1743e9);
        register("u233", 3.57e8, 0.002, 0.0, 0.0002, 0.0, 5.0240e12);
        register("u234", 2.31e8, 0.001, 0.0, 0.0001, 0.0, 7.7474e12);
        // u235 is among the entries with a nonzero fifth value, the neutron yield, here 3.0e-4.
        // Across the table this value ranges from 1.0e-5 for u238 up to 8.0e12 for hs277 and
        // og294, spanning about seventeen orders of magnitude.
        register("u235", 8.0e4, 0.001, 0.001, 5.0e-5, 3.0e-4, 2.2210e16);
        register("u236", 2.39e6, 0.0005, 0.0, 2.0e-5, 0.0, 7.3908e14);
        register("u237", 3.02e15, 0.025, 0.090, 0.0, 0.0, 583200.0);
        register("u238", 1.24e4, 0.0002, 0.0002, 1.0e-5, 1.0e-5, 1.4100e17);
        register("np237", 2.61e7, 0.004, 0.0, 0.0001, 0.0, 6.7533e13);
        register("np238", 9.60e15, 0.095, 0.160, 0.0, 0.0, 182304.0);
        register("np239", 8.58e15, 0.028, 0.080, 0.0, 0.0, 203040.0);
        register("pu236", 1.97e13, 0.002, 0.0, 0.012, 3.50e4, 9.0570e7);
        register("pu238", 6.34e11, 0.003, 0.0, 0.015, 2.60e3, 2.7676e9);
        register("pu239", 2.30e9, 0.001, 0.0, 0.002, 22.0, 7.6085e11);
        register("pu240", 8.40e9, 0.001, 0.0, 0.003, 1.00e3, 2.0705e11);
        register("pu241", 3.81e12, 0.0, 0.005, 0.0, 0.0, 4.5222e8);
        register("pu242", 1.46e8, 0.0005, 0.0, 0.0001, 1.70e2, 1.1771e13);
        register("pu244", 6.70e5, 0.0001, 0.0, 1.0e-5, 1.2, 2.5498e15);
        // Among the nonzero neutron yields, am241 is small at 1.20, while the curium and
        // californium entries that follow reach 4.0e7 for cm248 and 1.1e10 for cf250.
        register("am241", 1.27e11, 0.014, 0.0, 0.008, 1.20, 1.3639e10);
        register("am242m", 3.60e11, 0.035, 0.080, 0.004, 1.50e3, 4.4496e9);
        register("am243", 7.37e9, 0.005, 0.0, 0.001, 5.0, 2.3258e11);
        register("cm242", 1.23e14, 0.004, 0.0, 0.025, 2.0e7, 1.4066e7);
        register("cm243", 1.91e12, 0.028, 0.010, 0.010, 8.0e3, 9.1833e8);
        register("cm244", 3.00e12, 0.003, 0.0, 0.012, 1.1e7, 5.7151e8);
        register("cm245", 6.36e9, 0.008, 0.0, 0.001, 1.5e2, 2.6824e11);
        register("cm246", 1.13e10, 0.002, 0.0, 0.002, 8.5e6, 1.5021e11);
        register("cm247", 3.43e6, 0.002, 0.0, 0.0001, 1.0, 4.9230e14);
        register("cm248", 1.57e8, 0.001, 0.0, 0.0001, 4.0e7, 1.0982e13);
        register("bk247", 3.85e10, 0.015, 0.0, 0.005, 10.0, 4.3550e10);
        register("bk249", 6.09e13, 0.001, 0.040, 0.0001, 0.0, 2.8512e7);
        register("cf249", 1.51e11, 0.032, 0.0, 0.008, 1.2e3, 1.1077e10);
        register("cf250", 4.04e12, 0.005, 0.0, 0.010, 1.1e10, 4.1277e8);
        register("cf251", 5.87e10, 0.020, 0.0, 0.006, 2.5e3, 2.8402e10);
        register("cf252", 1.98e13, 0.085, 0.010, 0.005, 2.31e12, 8.3470e7);
        register("es253", 9.28e14, 0.018, 0.0, 0.020, 1.5e6, 1.7686e6);
        register("es254", 6.91e13, 0.025, 0.020, 0.015, 2.0e5, 2.3820e7);
        register("fm255", 3.84e16, 0.030, 0.0, 0.030, 5.0e7, 72252.0);
        register("fm257", 1.91e14, 0.020, 0.0, 0.015, 2.5e10, 8.6832e6);
        register("md258", 3.90e13, 0.015, 0.0, 0.025, 1.8e9, 4.4496e6);
        register("no259", 8.20e14, 0.020, 0.0, 0.030, 3.5e10, 3480.0);
        register("lr262", 2.20e14, 0.018, 0.0, 0.028, 4.0e10, 12960.0);
        register("rf267", 6.10e14, 0.010, 0.0, 0.035, 1.2e12, 4680.0);
        register("db268", 4.90e13, 0.008, 0.0, 0.032, 2.5e12, 57600.0);
        register("sg271", 3.20e15, 0.022, 0.0, 0.040, 5.0e11, 144.0);
        register("bh270", 7.80e15, 0.025, 0.0, 0.045, 1.0e11, 61.0);
        register("hs277", 1.60e16, 0.010, 0.0, 0.048, 8.0e12, 30.0);
        // From here the superheavy entries have half-lives of seconds or less, such as 4.5 s for
        // mt278 and 2.1 s for rg282, alongside activities of 1e16 Bq and above.
        register("mt278", 1.10e17, 0.030, 0.0, 0.050, 4.0e11, 4.5);
        register("ds281", 3.80e16, 0.012, 0.0, 0.052, 6.0e12, 12.7);
        register("rg282", 2.30e17, 0.032, 0.0, 0.055, 2.0e11, 2.1);
        register("cn285", 1.70e16, 0.028, 0.0, 0.058, 3.0e11, 29.0);
        register("nh286", 5.20e16, 0.035, 0.0, 0.060, 1.5e11, 9.5);
        register("fl289", 2.60e17, 0.030, 0.0, 0.062, 5.0e11, 1.9);
        register("mc290", 7.60e17, 0.040, 0.0, 0.065, 8.0e11, 0.65);
        register("lv293", 9.30e18, 0.045, 0.0, 0.070, 2.0e12, 0.053);
        register("ts294", 9.70e18, 0.050, 0.0, 0.075, 2.5e12, 0.051);
        // 0.00069 s is 0.69 milliseconds, the shortest half-life in the table and well under one
        // 50 ms game tick. Its activity of 7.10e20 Bq is also the largest.
        register("og294", 7.10e20, 0.060, 0.0, 0.090, 8.0e12, 0.00069);
    }

    // =========================================================================
    // ПУБЛИЧНОЕ API
    // =========================================================================

    public static IsotopeRadiationProfile get(String id) {
        // Lower-cases the query so it matches the lower-cased keys from register. An unknown id
        // returns the single SAFE instance, so every miss shares that one object and the result is
        // never null. A null id throws NullPointerException from toLowerCase.
        return PROFILES.getOrDefault(id.toLowerCase(), SAFE);
    }
}
