package by.evralio.isotopix.radiation;

/**
 * One isotope's radiation, in the order IsotopeRadiationRegistry.register takes it.
 */
public record IsotopeRadiationProfile(double activityBq,
                                      double gammaCoeff,
                                      double betaCoeff,
                                      double alphaEnergy,
                                      double neutronYield,
                                      double halfLifeSeconds) {
}
