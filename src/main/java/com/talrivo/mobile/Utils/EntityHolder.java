/*
 * Wraps an entity so it can travel in a Parcel as just its id and class name, and turns that back
 * into the entity on demand. A holder built from an entity keeps that entity. One built from a
 * Parcel, or from an id and a type name, starts empty. getEntity then resolves the class by name
 * and loads the entity from the repository, caching it until invalidateEntity clears it.
 */
package com.talrivo.mobile.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Core.Initializer;

public class EntityHolder implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public EntityHolder createFromParcel(Parcel in) {
      return new EntityHolder(in);
    }

    public EntityHolder[] newArray(int size) {
      return new EntityHolder[size];
    }
  };
  private AbstractEntity mEntity;
  private final String mEntityId;

  private final String mEntityClass;

  /**
   * Reads the two strings in the order writeToParcel writes them: the id first, then the class
   * name.
   */
  private EntityHolder(Parcel in) {
    String[] strings = new String[2];
    in.readStringArray(strings);
    mEntityId = strings[0];
    mEntityClass = strings[1];
  }

  public EntityHolder(AbstractEntity entity) {
    mEntity = entity;
    mEntityId = entity.getId().uuid;
    mEntityClass = entity.getClass().getName();
  }

  public EntityHolder(String id, String entityClass) {
    mEntityId = id;
    // Turns a simple type name into the full class name, so later Class.forName lookups work.
    EntityType type = EntityType.fromSimpleName(entityClass);
    Class<?> clazz = ((EntityType.AbstractEntityType) type).getEntityClass();
    mEntityClass = clazz.getName();
  }

  public Class getEntityClass() {
    if (mEntity != null) {
      return mEntity.getClass();
    }
    try {
      return Class.forName(mEntityClass);
    } catch (ClassNotFoundException e) {
      Logger.log(null, e);
      return null;
    }
  }

  public AbstractEntity getEntity() {
    if (mEntity == null) {
      Class clazz = getEntityClass();
      if (clazz != null) {
        mEntity = (AbstractEntity) Initializer.getInstance().getEntityRepository()
            .findById(null, mEntityId, clazz);
      }
    }
    return mEntity;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeStringArray(new String[] { mEntityId, mEntityClass });
  }

  public String getEntityClassString() {
    return mEntityClass;
  }

  public void invalidateEntity() {
    mEntity = null;
  }
}
