package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Task;

public class TaskRepository extends FormEditableEntityRepository<Task> {
	protected TaskRepository(long handle) {
		super(handle);
	}

}
