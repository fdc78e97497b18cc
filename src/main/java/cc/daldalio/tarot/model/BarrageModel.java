/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package cc.daldalio.tarot.model;

public class BarrageModel {
}
