package esac.archive.absi.modules.dl.dd.interfaces;

/**
 * Extended by each archive to hand its filter specifier and proprietary classes to the data
 * distribution; the archive's main sets it with EnvironmentDefs.setProjectClassesFactory.
 */
public abstract class ProjectClassesFactory {

    /**
     * The class holds no state. Each archive's subclass supplies both objects.
     */
    public abstract FilterSpecifierInterface getFilterSpecifier();

    public abstract ProprietaryInterface getProprietaryInterface();
}
