package esac.archive.absi.modules.common.querybean;

/**
 * <p>ScalarItem represent any 'select'/'Group By' element
 * (usually atributes and operations between them).
 * 
 */
public interface ScalarItem extends SelectionItem { }
