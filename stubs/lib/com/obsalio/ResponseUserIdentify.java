// Stand-in for the Obsalio push SDK's answer to a user identification (the SDK's core classes are not
// in the tree).
package com.obsalio;

public class ResponseUserIdentify extends ResponseBase {
}
