// Stand-in for the Obsalio push SDK's answer to a subscription change (the SDK's core classes are not
// in the tree).
package com.obsalio;

public class ResponseCategoryOptInList extends ResponseBase {
}
