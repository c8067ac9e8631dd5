package esac.archive.absi.modules.common.querybean;

/**
 * Maps to an alias of a column
 * 
 */
public class AliasItem implements ScalarItem{
	private static final long serialVersionUID = -5118398021110424554L;
	private String name;
	public AliasItem(String name){
		setName(name);
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	public String toString(){
		return getName();
	}
	
	/**
	 * Equal only when both names are non-null and match, so an alias with a null name is never
	 * equal to anything.
	 */
	public final boolean equals(Object o){
		if(o == null) return false;
		if(!(o instanceof AliasItem)) return false;
		if(((AliasItem)o).getName() == null || getName() == null) return false;
		return (((AliasItem)o).getName().equals(getName()));
	}
	
	public final int hashCode(){
		// Falls back to the identity hash when the name is null, which keeps it consistent with
		// equals.
		if(getName() == null) return super.hashCode();
		return getName().hashCode();
	
	}
}
