package unnamed;

/**
 * Immutable key holding parameters, key material, an output prefix and an optional id requirement;
 * each getter returns its stored value as is.
 */
public final class ProcessingResult extends KeyBase {

    public final KeyParameterSet parameters;

    public final KeyMaterial keyMaterial;

    public final ImmutableBytes outputPrefix;

    /**
     * Declared as Integer rather than int, so it can hold null.
     */
    public final Integer idRequirement;

    public ProcessingResult(KeyParameterSet parameters, KeyMaterial keyMaterial, ImmutableBytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public final KeyParameters getParameters() {
        return this.parameters;
    }

    @Override
    public final Integer getIdRequirement() {
        return this.idRequirement;
    }

    @Override
    public final ImmutableBytes getOutputPrefix() {
        return this.outputPrefix;
    }
}
