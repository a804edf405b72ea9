/*
 * Adds no members to EntityModel; it only serves as a distinct type.
 */
package com.talrivo.mobile.DataModels.interfaces;

public interface DetailDataModel extends EntityModel {

}
