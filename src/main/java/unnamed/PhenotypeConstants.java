/*
 * Holds the Phenotype.API descriptor, built once in a static initializer from a client builder and
 * a client key.
 */
package unnamed;

public abstract class PhenotypeConstants {
   public static final WriteCallback PHENOTYPE_API;

   static {
      ApiClientKey clientKey = new ApiClientKey(9);
      ApiClientBuilder clientBuilder = new ApiClientBuilder(7);
      PHENOTYPE_API = new WriteCallback("Phenotype.API", clientBuilder, clientKey);
   }
}
