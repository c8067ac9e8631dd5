package esac.archive.absi.modules.cl.aio.bean;

import java.io.Serializable;

/**
 * Class to define the project name in order to handle
 * the request in the resource side.
 *
 */
public class ProjectDetails
    implements Serializable {


  private static final long serialVersionUID = 7332606585601886711L;
  // contains the project name
  private String project;

  public ProjectDetails(String project) {
    setProject(project);
  }

  public void setProject(String projectName) {
    project =  projectName;
  }
}
