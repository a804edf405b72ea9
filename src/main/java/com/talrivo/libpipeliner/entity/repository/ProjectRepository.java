/*
 * Project repository that adds nothing to FormEditableEntityRepository beyond passing its handle
 * up.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Project;

public class ProjectRepository extends FormEditableEntityRepository<Project> {
	protected ProjectRepository(long handle) {
		super(handle);
	}

}
