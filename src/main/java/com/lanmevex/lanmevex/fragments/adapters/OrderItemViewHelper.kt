/*
 * Turns an Order into detail cells for its top-level items, which are those with no parent, sorted
 * by creation time. The list is filled once at construction, and getCount and getItem expose it by
 * position. getView inflates one cell per item and fills in the name, size, quantity, price and
 * note. It then hands off to buildDetailsView, which appends nested rows. Mixed pizzas and sets
 * list their active set members, while other items list their ingredients. Every branch ends with
 * rows for the item's applied discounts, all queried from the same Order.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.ItemSetType
import com.lanmevex.lanmevex.api.objects.AppliedDiscount
import com.lanmevex.lanmevex.api.objects.Note
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderItem
import com.lanmevex.lanmevex.api.objects.OrderItemIngredient
import com.lanmevex.lanmevex.databinding.CellOrderItemDetailsBinding
import com.lanmevex.lanmevex.utils.Utils
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs

class OrderItemViewHelper(private val context: Context, private val order: Order) {

    /**
     * Weighable and late-weighted quantities keep up to three decimals, so 0.375 becomes "0.375".
     * FORMAT keeps at most two and drops trailing zeros, so 2.50 becomes "2.5" and 2.0 becomes
     * "2".
     */
    private val LATEWEIGHTFORMAT = DecimalFormat("0.###")
    private val FORMAT = DecimalFormat("0.##")

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Filled only from init through setOrder; getItem and getCount read from it.
     */
    private var activeOrderItems = ArrayList<OrderItem>()

    init {
        setOrder(order)
    }

    // Only top-level items (no parent), ordered by creation
    private fun setOrder(order: Order?) {
        // The !! throws NullPointerException when order or its order_items is null, so
        // construction needs an order with a non-null item list.
        this.activeOrderItems.addAll(order?.order_items
                ?.filter { it.order_item_parent_id == null }
                ?.sortedWith(OrderItem.createdComparator)!!)
    }

    /**
     * A fresh binding is inflated on every call and nothing is recycled. For a position past the
     * end, the blank inflated cell is returned unfilled.
     */
    fun getView(position: Int): View {
        val orderItem = getItem(position)
        val orderItemBinding = CellOrderItemDetailsBinding.inflate(
                LayoutInflater.from(context), null, false)

        orderItem?:return orderItemBinding.root

        // The size shows only when a size name exists and the item is neither normal nor a set; in
        // every other case the size layout is hidden.
        if (orderItem.meal_size_name != null
                && !orderItem.isNormal
                && !orderItem.isSet) {
            orderItemBinding.sizeLabel.setText(orderItem.meal_size_name)
        } else {
            if (orderItem.isSet) {
                orderItemBinding.sizeLayout.visibility = View.GONE
            } else {
                orderItemBinding.sizeLayout.visibility = View.GONE
            }
        }

        orderItemBinding.nameLabel.setText(orderItem.item_name)

        // The cast needs quantity to be a Double. Because of abs, a quantity of -1 also hides the
        // label, and -2 shows "2x". Example: weighable 0.375 gives "0.375x", a non-weighable 3.0
        // gives "3x". late_weighted is only read when weighable is false.
        if (abs(orderItem.quantity as Double) == 1.0) {
            orderItemBinding.quantityLabel.visibility = View.GONE
        } else {
            orderItemBinding.quantityLabel.visibility = View.VISIBLE
            orderItemBinding.quantityLabel.setText(
                    if (orderItem.weighable!! || orderItem.late_weighted!!) {
                        LATEWEIGHTFORMAT.format(abs(orderItem.quantity as Double)) + "x"
                    } else {
                        FORMAT.format(abs(orderItem.quantity as Double)) + "x"
                    })
        }
        // Rounded through Utils.round and printed with two decimals in the default locale, with a
        // trailing space.
        orderItemBinding.priceLabel.setText(String.format(Locale.getDefault(), "%.2f ", Utils.round(orderItem.gross_price_total_with_global_discount!!)))

        val productNote = order.getOrderItemNote(orderItem)
        if (productNote != null) {
            orderItemBinding.noteLayout.visibility = View.VISIBLE
            orderItemBinding.noteLabel.setText(productNote.content)
        } else {
            orderItemBinding.noteLayout.visibility = View.GONE
        }
        // Detail rows are built after the header fields so they land in the cell's detailsLayout
        // below them.
        buildDetailsView(orderItemBinding.detailsLayout, orderItem)
        return orderItemBinding.root
    }

    private fun buildDetailsView(detailsLayout: LinearLayout, orderItem: OrderItem) {
        detailsLayout.removeAllViews()
        // Mixed pizza parts get a member row without price and their ingredient rows in set-member
        // style. Unlike sets, member notes are not added.
        if (orderItem.isMixedPizza) { //jesli mixowana pizza
            val setMembers = orderItem.getActiveSetMembers(order)
            if (setMembers != null) {
                for (setMember in setMembers) { //dla kazdego setMember (subitem)
                    addSetMemberRow(detailsLayout, setMember, orderItem, false)
                    //добавить и складники хупитема
                    buildIngredientsDetailsView(setMember, detailsLayout, true)
                }
            }
            buildDiscountsDetailsView(orderItem, detailsLayout)
        } else if (orderItem.isSet) { //jesli  set
            buildSetMembersDetailView(orderItem, detailsLayout)
            buildDiscountsDetailsView(orderItem, detailsLayout)
        } else {
            buildIngredientsDetailsView(orderItem, detailsLayout, false)
            buildDiscountsDetailsView(orderItem, detailsLayout)
        }
    }

    private fun buildSetMembersDetailView(orderItem: OrderItem, rootDetailsLayout: LinearLayout) {
        // A null member list means no member rows, and the early return also skips this method's
        // rows; buildDetailsView still adds discounts afterwards.
        val setMembers = orderItem.getActiveSetMembers(order) ?: return
        for (setMember in setMembers) {
            // Member prices are shown only when the set type is service.
            addSetMemberRow(rootDetailsLayout, setMember, orderItem, orderItem.item_set_type == ItemSetType.service)
            val setMemberProductNote = order.getOrderItemNote(setMember)
            if (setMemberProductNote != null) {
                addProductNoteRow(rootDetailsLayout, setMemberProductNote)
            }
            val ingredients = setMember.getActiveOrderItemIngredients(order) ?: continue
            // Keeps ingredients that were returned or explicitly not included. A null flag does
            // not qualify, so default ingredients stay hidden.
            val filteredIngredients =  ingredients.filter {it.returned==true || it.included==false }
            for (ingredient in filteredIngredients) {
                addIngredientRow(rootDetailsLayout, ingredient, true)
            }
        }
    }

    /**
     * setMember picks the indented set-member ingredient layout instead of the plain one.
     */
    private fun buildIngredientsDetailsView(orderItem: OrderItem, rootDetailsLayout: LinearLayout, setMember: Boolean) {
        val ingredients = orderItem.getActiveOrderItemIngredients(order) ?: return
        val filteredIngredients =  ingredients.filter {it.returned==true || it.included==false }
        for (ingredient in filteredIngredients) {
            addIngredientRow(rootDetailsLayout, ingredient, setMember)
        }
    }

    private fun buildDiscountsDetailsView(orderItem: OrderItem, rootDetailsLayout: LinearLayout) {
        // Null means no discount rows; an empty list gives the same result.
        val discounts = orderItem.getActiveDiscounts(order) ?: return
        for (discount in discounts) {
            addDiscountRow(rootDetailsLayout, discount)
        }
    }

    private fun addSetMemberRow(container: ViewGroup, setMember: OrderItem, parent: OrderItem, includePrice: Boolean) {
        // Inflated against the container for layout params but not attached, so the single addView
        // at the end adds it exactly once.
        val row = inflater.inflate(R.layout.cell_order_item_details_set_memeber, container, false) as LinearLayout
        val nameLabel = row.findViewById<TextView>(R.id.name_label)
        val priceLabel = row.findViewById<TextView>(R.id.price_label)
        val sizeLabel = row.findViewById<TextView>(R.id.size_label)
        val setMemberName = setMember.item_name
        // A non-zero surcharge is appended with a forced sign. For example, "Cola" with 0.5
        // becomes "Cola (+0.50)" in a dot-decimal locale, and -1.0 gives "(-1.00)".
        val nameWithSurcharge = if (setMember.price_change != 0.0) {
            String.format(Locale.getDefault(), "%s (%+.2f)", setMemberName, setMember.price_change)
        } else {
            setMemberName
        }
        // Parts of a mixed pizza never show a size, even when they have one.
        if (setMember.meal_size_name != null
                && !setMember.isNormal
                && !parent.isMixedPizza) {
            sizeLabel.text = " (" + setMember.meal_size_name + ")"
        } else {
            sizeLabel.visibility = View.GONE
        }
        nameLabel.text = nameWithSurcharge
        // The price text is always built, which needs a non-null total, but it is visible only
        // when includePrice is true.
        priceLabel.text = "(" + Utils.getMoneyString(setMember.gross_price_total_with_global_discount!!) + ")"
        priceLabel.visibility = if (includePrice) View.VISIBLE else View.GONE
        priceLabel.ellipsize = TextUtils.TruncateAt.END
        container.addView(row)
    }

    private fun addIngredientRow(container: ViewGroup, ingredient: OrderItemIngredient, isSetMemeber: Boolean) {
        val row: TableRow = if (isSetMemeber) {
            inflater.inflate(R.layout.cell_set_member_details_ingredient, container, false) as TableRow
        } else {
            inflater.inflate(R.layout.cell_order_item_details_ingredient, container, false) as TableRow
        }
        val ingredientNameLabel = row.findViewById<TextView>(R.id.ingredient_name)
        val ingredientPriceLabel = row.findViewById<TextView>(R.id.ingredient_price)
        // A quantity of 2.0 gives "2x Cheese" and 1.5 gives "1.5x Cheese"; exactly 1.0 shows the
        // bare name.
        if (ingredient.quantity != 1.0) {
            ingredientNameLabel.text = FORMAT.format(ingredient.quantity) + "x " + ingredient.ingredient_name
        } else {
            ingredientNameLabel.text = ingredient.ingredient_name
        }
        // Returned ingredients are struck through and later marked "—"; all others are marked "+".
        if (ingredient.returned == true) {
            ingredientNameLabel.paintFlags = ingredientNameLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (ingredient.changes_price == true) {
            // This format has no explicit locale, so it uses the default locale, like the other
            // price strings here. Ingredients that do not change the price get an empty price
            // cell.
            ingredientPriceLabel.text = String.format("(%.2f)", ingredient.gross_price_total_with_global_discount)
        } else {
            ingredientPriceLabel.text = ""
        }
        val statusLabel = row.findViewById<TextView>(R.id.status_label)
        statusLabel.text = if (ingredient.returned == true) "—" else "+"
        container.addView(row)
    }

    private fun addProductNoteRow(container: ViewGroup, note: Note) {
        val row = inflater.inflate(R.layout.cell_order_item_note, container, false) as LinearLayout
        val noteLabel = row.findViewById<TextView>(R.id.note_label)
        noteLabel.text = note.content
        container.addView(row)
    }

    private fun addDiscountRow(container: ViewGroup, discount: AppliedDiscount) {
        val row = inflater.inflate(R.layout.cell_order_item_details_discount, container, false) as TableRow
        val discountValue = discount.value!!
        // A negative value is a surcharge, so the sign label switches to "+" and the amount is
        // shown as its absolute value. For example, -3.5 shows "+" and "(3.50)". Non-negative
        // values keep the layout's own sign text.
        if (discountValue < 0.0) {
            val discountSignLabel = row.findViewById<TextView>(R.id.discount_sign)
            discountSignLabel.text = "+"
        }
        val discountNameLabel = row.findViewById<TextView>(R.id.discount_name)
        discountNameLabel.text = discount.name
        val discountValueLabel = row.findViewById<TextView>(R.id.discount_value)
        discountValueLabel.text = "(" + String.format("%.2f", Math.abs(discountValue)) + ")"
        container.addView(row)
    }

    fun getCount(): Int {
        return activeOrderItems.size
    }

    fun getItem(position: Int): OrderItem? {
        // Positions at or past the end return null, which getView turns into an empty cell.
        return if (activeOrderItems.size > position) activeOrderItems[position] else null
    }
}
