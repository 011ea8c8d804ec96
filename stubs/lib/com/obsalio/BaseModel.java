// Stand-in for the Obsalio push SDK's model base class (the SDK's core classes are not in the tree).
package com.obsalio;

public abstract class BaseModel {
}
